/*
 * Drives paging for the channel grid's pull-to-refresh. Each request replaces activity.loadTask
 * with a new ChannelDetailPageTask. Load-more passes false as the last flag, and refresh passes
 * true.
 */
package com.belviza.infinitemovies.ui.activity;

import com.belviza.infinitemovies.listener.RefreshListener;

class ChannelDetailLoadListener extends RefreshListener {

    final ChannelDetailActivity activity;

    ChannelDetailLoadListener(ChannelDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMoreData() {
        // When loadMoreEnabled is off, no request starts, and the grid's refresh indicator is
        // ended directly.
        if (activity.loadMoreEnabled) {
            // Any running task is cancelled first, so at most one page task is held in loadTask.
            if (activity.loadTask != null && !activity.loadTask.isCancelled()) {
                activity.loadTask.cancel();
                activity.loadTask = null;
            }
            activity.loadTask = new ChannelDetailPageTask(activity, activity.getApplicationContext(), false,false);
            activity.loadTask.start();
        } else {
            activity.gridView.onRefreshComplete();
        }
    }

    @Override
    protected void onRefreshData() {
        if (activity.loadTask != null && !activity.loadTask.isCancelled()) {
            activity.loadTask.cancel();
            activity.loadTask = null;
        }
        // The second flag is true here, unlike the false in onLoadMoreData; both calls pass false
        // as the first flag.
        activity.loadTask = new ChannelDetailPageTask(activity, activity.getApplicationContext(), false,true);
        activity.loadTask.start();
    }
}
