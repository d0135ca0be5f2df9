/*
 * Declares the network-change check for two player screens: one overload pairs the live activity
 * with its controller, the other pairs the self-owned activity with its media controller.
 */
package com.belviza.infinitemovies.ui.activity.play;

import android.content.Intent;

import com.belviza.infinitemovies.util.DialogManager;

public interface HandlerInterface {
	/**
	 * 3G弹框处理
	 */
	public int checkNetwork(PlayActivityLive activity, Intent intent,PlayLiveController controller,DialogManager manager,int state);
	/**
	 * 3G弹框处理
	 */
	public int checkNetwork(PlayActivitySelfOwn activity, Intent intent,PlayMediaController controller,DialogManager manager,int state);
}
