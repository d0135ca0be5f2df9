/*
 * Closes the AppDetailActivity it holds when a finish is requested, skipping the call if the
 * activity is already finishing.
 */
package com.qihoo.gamead.activity;

import com.qihoo.gamead.FinishListener;

class AppDetailFinishListener implements FinishListener {

	final AppDetailActivity activity;
	AppDetailFinishListener(AppDetailActivity activity) {
		this.activity = activity;
	}
	  
	@Override
	public void onFinishRequested() {
		if(!activity.isFinishing()) {
			activity.finish();
		}
	}

}
