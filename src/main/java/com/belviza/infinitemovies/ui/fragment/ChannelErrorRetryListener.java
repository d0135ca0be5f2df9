/*
 * Retry action installed after a network error: it cancels the owner's current channel load if one
 * is still live and starts a fresh ChannelLoadTask in its place.
 */
package com.belviza.infinitemovies.ui.fragment;

import com.belviza.infinitemovies.view.RetryCallback;

class ChannelErrorRetryListener implements RetryCallback {
    final ChannelLoadTask task;

    ChannelErrorRetryListener(ChannelLoadTask channelLoadTask) {
        task = channelLoadTask;
    }

    @Override
    public void onRetry() {

        if (task.owner.loadTask != null && !task.owner.loadTask.isCancelled()) {
            task.owner.loadTask.cancel();
            task.owner.loadTask = null;
        }
        task.owner.loadTask = new ChannelLoadTask(task.owner, task.owner.getActivity());
        task.owner.loadTask.start();
    }
}
