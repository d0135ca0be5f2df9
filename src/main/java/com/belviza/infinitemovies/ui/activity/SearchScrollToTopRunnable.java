/*
 * Scrolls the result list back to its first row and places it 35 dp, converted to pixels, below
 * the list's top edge.
 */
package com.belviza.infinitemovies.ui.activity;

import com.belviza.infinitemovies.util.UiUtil;

class SearchScrollToTopRunnable implements Runnable {
    final SearchActivity activity;


    SearchScrollToTopRunnable(SearchActivity activity) {
        this.activity = activity;
    }

    public void run() {
        this.activity.resultList.setSelectionFromTop(0, UiUtil.dpToPixels(35));
    }
}
