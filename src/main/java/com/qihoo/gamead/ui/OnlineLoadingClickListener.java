/*
 * On a retry click with a listener set, shows the opaque loading state at once and runs RetryTask
 * 500 ms later.
 */
package com.qihoo.gamead.ui;

import android.view.View;

class OnlineLoadingClickListener implements View.OnClickListener {

	final OnlineLoadingView owner;

	OnlineLoadingClickListener(OnlineLoadingView loadingView) {
		owner = loadingView;
	}

	@Override
	public void onClick(View v) {
		if (owner.retryListener != null) {
			owner.postDelayed(new RetryTask(this), 500L);
			owner.showLoading(true);
		}
	}
}
