/*
 * Click listener that keeps a reference to the channel-filter request task which installs it after
 * a failed load.
 */
package com.belviza.infinitemovies.ui.activity;

import android.view.View;

class ChannelTopicRetryListener implements View.OnClickListener {
    final ChannelTopicTask parentTask;

    ChannelTopicRetryListener(ChannelTopicTask task) {
        parentTask = task;
    }

    public void onClick(View v) {
    }
}
