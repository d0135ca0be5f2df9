/*
 * Retry action when the network result is empty. It behaves like the error and data retries: it
 * cancels any live load and reloads from page 1 with the loading state shown, replacing the data.
 */
package com.belviza.infinitemovies.ui.fragment;

import com.belviza.infinitemovies.view.RetryCallback;

class TopicNullRetryListener implements RetryCallback {
    final TopicLoadTask task;

    TopicNullRetryListener(TopicLoadTask topicLoadTask) {
        task = topicLoadTask;
    }

    @Override
    public void onRetry() {
        task.owner.page = 1;
        if (task.owner.loadTask != null && !task.owner.loadTask.isCancelled()) {
            task.owner.loadTask.cancel();
            task.owner.loadTask = null;
        }
        task.owner.loadTask = new TopicLoadTask(task.owner, task.owner.getActivity(), true, true);
        task.owner.loadTask.start();
    }
}
