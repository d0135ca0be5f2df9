/*
 * Retries the topic list from the error view. It cancels any running request, starts a reset load
 * of the current pageIndex that reports failures on the error page, and shows the loading view.
 */
package com.belviza.infinitemovies.ui.activity;

import android.view.View;

class TopicRetryClickListener implements View.OnClickListener {
    final TopicDetailActivity activity;

    TopicRetryClickListener(TopicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (null != activity.listRequest) {
            activity.listRequest.cancel();
        }
        activity.listRequest = new TopicListRequest(activity, activity, activity.pageIndex, true, true);
        activity.listRequest.start();
        activity.showLoadingView();
    }
}
