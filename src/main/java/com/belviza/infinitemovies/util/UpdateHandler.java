/*
 * Turns messages for an AppUpdateChecker into UI actions. Code 1 opens the retry dialog, and code
 * 2 calls the listener's onRetry or, when no listener is set, shows a latest-version toast. Other
 * codes do nothing.
 */
package com.belviza.infinitemovies.util;

import android.os.Handler;
import android.os.Message;

import com.belviza.infinitemovies.R;

class UpdateHandler extends Handler {
	final AppUpdateChecker owner;

	UpdateHandler(AppUpdateChecker checker) {
		super();
		owner = checker;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			owner.showRetryDialog("失败", "升级出错，请稍后重试！");
			break;
		case 2:
			if (owner.listener != null) {
				owner.listener.onRetry();
			} else {
				UiUtil.showToast(R.string.latest_version);
			}
			break;
		default:
			break;
		}
	}
}
