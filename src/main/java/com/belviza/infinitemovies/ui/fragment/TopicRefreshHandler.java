/*
 * Ends the topic list's pull-to-refresh animation for any message it receives;
 * TopicLoadMoreListener sends one when there are no more pages.
 */
package com.belviza.infinitemovies.ui.fragment;

import android.os.Handler;
import android.os.Message;

class TopicRefreshHandler extends Handler{
    final TopicFragment topicFragment;

    TopicRefreshHandler(TopicFragment topicfrag) {
        this.topicFragment = topicfrag;
    }

    @Override
    public void handleMessage(Message msg) {
        topicFragment.listView.onRefreshComplete();
        super.handleMessage(msg);
    }
}
