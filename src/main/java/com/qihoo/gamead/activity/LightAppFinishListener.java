/*
 * Closes the LightAppActivity it holds when the wall requests a finish, skipping the call if the
 * activity is already finishing.
 */
package com.qihoo.gamead.activity;

import com.qihoo.gamead.FinishListener;

class LightAppFinishListener implements FinishListener {

	final LightAppActivity activity;
	LightAppFinishListener(LightAppActivity activity) {
		this.activity = activity;
	}
	  
	@Override
	public void onFinishRequested() {
		if(!activity.isFinishing()) {
			activity.finish();
		}
	}
}
