/*
 * Retry action offered after the rank request returns no data: it cancels the fragment's load task
 * if one is still live, starts a fresh RankLoadTask and puts the layout back into its loading
 * state.
 */
package com.belviza.infinitemovies.ui.fragment;

import com.belviza.infinitemovies.view.RetryCallback;

class RankDataNullRetryListener implements RetryCallback{
	final RankLoadTask task;
	RankDataNullRetryListener(RankLoadTask task){
		this.task = task;
	}

	@Override
	public void onRetry() {
		if (null != task.fragment.adTask && !task.fragment.adTask.isCancelled()) {
			task.fragment.adTask.cancel();
			task.fragment.adTask = null;
		}
		task.fragment.adTask = new RankLoadTask(task.fragment, task.fragment.getActivity());
		task.fragment.adTask.start();
		task.fragment.loadLayout.showLoading(false);
	}

}
