/*
 * Runnable that asks DownloadJobActivity to refresh its job list when it is run, for example when
 * posted to a handler.
 */
package com.belviza.infinitemovies.ui.activity;

class DownloadJobRefreshRunnable implements Runnable {
    final DownloadJobActivity activity;

    DownloadJobRefreshRunnable(DownloadJobActivity jobActivity) {
        activity = jobActivity;
    }

    public void run() {
        activity.refreshJobList();
    }
}
