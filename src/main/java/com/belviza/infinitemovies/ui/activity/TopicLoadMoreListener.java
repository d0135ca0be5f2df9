/*
 * Starts topic list loads for pull-to-refresh and load-more, keeping at most one TopicListRequest
 * in the activity's listRequest field. A refresh reloads page 1 and replaces the list. Load-more
 * asks for the current pageIndex and appends, or just ends the refresh when hasMore is false. Both
 * kinds of load report failures with a toast rather than the error page.
 */
package com.belviza.infinitemovies.ui.activity;

import com.belviza.infinitemovies.listener.RefreshListener;

class TopicLoadMoreListener extends RefreshListener {
    final TopicDetailActivity activity;

    TopicLoadMoreListener(TopicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onRefreshData() {
        activity.pageIndex = 1;
        // An unfinished earlier request is cancelled first so that two loads do not run side by
        // side.
        if (activity.listRequest != null && !activity.listRequest.isCancelled()) {
            activity.listRequest.cancel();
            activity.listRequest = null;
        }
        activity.listRequest = new TopicListRequest(activity, activity.getApplicationContext(), activity.pageIndex, true, false);
        activity.listRequest.start();
    }

    @Override
    public void onLoadMoreData() {
        if (activity.hasMore) {
            if (activity.listRequest != null && !activity.listRequest.isCancelled()) {
                activity.listRequest.cancel();
                activity.listRequest = null;
            }
            activity.listRequest = new TopicListRequest(activity, activity.getApplicationContext(), activity.pageIndex, false, false);
            activity.listRequest.start();
        } else {
            activity.pullRefreshView.onRefreshComplete();
        }
    }
}
