/*
 * Ends the live fragment's pull-to-refresh animation for any message it receives, whatever its
 * what code.
 */
package com.belviza.infinitemovies.ui.fragment;

import android.os.Handler;
import android.os.Message;

class RefreshHandler extends Handler {
	final LiveInfoFragment fragment;

	RefreshHandler(LiveInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		fragment.listView.onRefreshComplete();
		super.handleMessage(msg);
	}
}
