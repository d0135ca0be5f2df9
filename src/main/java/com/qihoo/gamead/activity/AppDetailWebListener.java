/*
 * Web callback for AppDetailActivity that ignores load start, error and finish, and on a URL
 * change loads the new URL into the activity's webView field.
 */
package com.qihoo.gamead.activity;

import com.qihoo.gamead.ui.WebCallback;

class AppDetailWebListener implements WebCallback {
    
	final AppDetailActivity activity;
	
	AppDetailWebListener(AppDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadStarted() {
		// Do nothing
	}

	@Override
	public void onLoadError(String description) {
		// Do nothing
	}

	@Override
	public void onUrlChanged(String url) {
		this.activity.webView.load(url);
	}

	@Override
	public void onLoadFinished(String url) {
		// Do nothing
	}
}
