/*
 * Turns QQ SDK share callbacks into toasts on QzoneShareManager's current activity, using one
 * message resource per outcome. It logs each outcome, but only while the manager's inProgress flag
 * is true.
 */
package com.belviza.infinitemovies.share;

import com.belviza.infinitemovies.util.ToastUtil;
import com.sina.weibo.sdk.utils.LogUtil;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

public class QzoneShareListener implements IUiListener {

	final QzoneShareManager manager;

	public QzoneShareListener(QzoneShareManager manager) {
		this.manager = manager;
	}

	@Override
	public void onCancel() {
		// inProgress becomes true only after the manager has handed the request to the SDK, so a
		// callback arriving before that point shows nothing.
		if (manager.inProgress) {
			LogUtil.e(manager.logTag, "!!!!QzoneShareManager!!!!!!onCancel");
			ToastUtil.showToast(manager.activity, 2131099948);
		}
	}

	@Override
	public void onComplete(Object response) {
		if (manager.inProgress) {
			LogUtil.e(manager.logTag, "!!!!QzoneShareManager!!!!!!onComplete");
			ToastUtil.showToast(manager.activity, 2131099950);
		}
	}

	@Override
	public void onError(UiError e) {
		if (manager.inProgress) {
			LogUtil.e(manager.logTag, "!!!!QzoneShareManager!!!!!!onError");
			ToastUtil.showToast(manager.activity, 2131099949);
		}
	}

}
