/*
 * Retry after the no-network case: a still-live load task is cancelled and cleared, then a new
 * RankLoadTask is stored in adTask and started.
 */
package com.belviza.infinitemovies.ui.fragment;

import com.belviza.infinitemovies.view.RetryCallback;

class RankNetNullRetryListener implements RetryCallback{
	final RankLoadTask task;
	RankNetNullRetryListener(RankLoadTask task){
		this.task = task;
	}

	@Override
	public void onRetry() {
		if (null != task.fragment.adTask && !task.fragment.adTask.isCancelled()) {
			task.fragment.adTask.cancel();
			task.fragment.adTask = null;
		}
		task.fragment.adTask = new RankLoadTask(task.fragment,task.fragment.getActivity());
		task.fragment.adTask.start();
	}

}
