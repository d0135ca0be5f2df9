/*
 * Runnable that ends the pull-to-refresh animation on AddDownLoadActivity's list view when it
 * runs.
 */
package com.belviza.infinitemovies.ui.activity;

class RefreshCompleteRunnable implements Runnable {
    final AddDownLoadActivity activity;

    RefreshCompleteRunnable(AddDownLoadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.listRefreshView.onRefreshComplete();
    }
}
