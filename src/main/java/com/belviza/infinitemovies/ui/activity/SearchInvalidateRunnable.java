/*
 * A Runnable that redraws the search result layout by invalidating it when it runs.
 */
package com.belviza.infinitemovies.ui.activity;

class SearchInvalidateRunnable implements Runnable {
    final SearchActivity activity;


    SearchInvalidateRunnable(SearchActivity activity) {
        this.activity = activity;
    }

    public void run() {
        this.activity.resultLayout.invalidate();
    }
}
