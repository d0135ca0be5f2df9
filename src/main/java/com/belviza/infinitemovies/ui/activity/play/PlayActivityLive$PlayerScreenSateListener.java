package com.belviza.infinitemovies.ui.activity.play;

import com.belviza.infinitemovies.util.AppConstants;

public class PlayActivityLive$PlayerScreenSateListener implements VideoPlayerScreenListener$ScreenStateListener {
	final PlayActivityLive owner;

	public PlayActivityLive$PlayerScreenSateListener(PlayActivityLive play) {
		owner = play;
	}
	@Override
	public void onScreenOff() {

	}

	@Override
	public void onScreenOn() {

	}

	/**
	 * Screen on and off are ignored. After unlock, playing is announced again unless playback is
	 * suspended or there is no controller.
	 */
	@Override
	public void onUserPresent() {
		if (!AppConstants.isPlaybackSuspended() && owner.mLiveController != null) {
			PlayerUtils.sendPlayingBroadcast(owner);
		}
	}
}
