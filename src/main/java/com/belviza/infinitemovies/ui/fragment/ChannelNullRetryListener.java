/*
 * Retry action installed when the network result is empty. Like the error retry, it cancels any
 * live load and starts a new ChannelLoadTask, and it also puts the load layout back into its
 * loading state.
 */
package com.belviza.infinitemovies.ui.fragment;

import com.belviza.infinitemovies.view.RetryCallback;

class ChannelNullRetryListener implements RetryCallback {
    final ChannelLoadTask task;

    ChannelNullRetryListener(ChannelLoadTask channelLoadTask) {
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
        task.owner.loadLayout.showLoading(false);
    }
}
