/*
 * Handles message 666 from the auto-scroll timer by counting ticks and rebuilding the fragment's
 * ad list from adDataSource.
 */
package com.belviza.infinitemovies.ui.fragment;

import android.os.Handler;
import android.os.Message;

import com.belviza.infinitemovies.util.LogUtil;

class TimerHandler extends Handler {
	private final RecommendFragment fragment;

		TimerHandler(RecommendFragment recommendFragment) {
			this.fragment = recommendFragment;
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 666:
				fragment.timerCycles++;
				LogUtil.error("RecFrgTimer",
						"timer cycle");
				LogUtil.error("RecFrgTimer",
						"timer cycle and "+fragment.hasAdData);
				// Rebuilds on every tick while hasAdData is true, and from the third tick on in
				// any case, so both can run on one tick. Example: tick 3 with hasAdData rebuilds
				// twice.
				if(fragment.hasAdData){
					fragment.showAdList(fragment.adDataSource.getTopics(),
							fragment.adDataSource.getGroups());
				}
				if (fragment.timerCycles >= 3) {
					fragment.showAdList(fragment.adDataSource.getTopics(),
							fragment.adDataSource.getGroups());
				}
				break;
			default:
				break;
			}
		}
}
