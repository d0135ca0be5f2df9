/*
 * Retry after a network error: cancels the fragment's load task if it is still live and starts a
 * new RankLoadTask; unlike the empty-data retry, it does not switch the layout back to loading.
 */
package com.belviza.infinitemovies.ui.fragment;

import com.belviza.infinitemovies.view.RetryCallback;

class RankNetErrRetryListener  implements RetryCallback{
	final RankLoadTask task;
	
	RankNetErrRetryListener(RankLoadTask task){
		this.task = task;
	}

	@Override
	public void onRetry() {
		if (null != task.fragment.adTask	&& !task.fragment.adTask.isCancelled()) {
			task.fragment.adTask.cancel();
			task.fragment.adTask = null;
		}
		task.fragment.adTask = new RankLoadTask(task.fragment, task.fragment.getActivity());
		task.fragment.adTask.start();
	}

}
