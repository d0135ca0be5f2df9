/*
 * Rebuilds the on-screen player with the given player type and starts the given URL on it. It
 * writes the type into the shared PlayerUtils.DEFAULT_PLAYER_TYPE, swaps the owner's player view
 * inside mVideoViewPosition, reattaches the owner's listeners and passes the URL to the owner.
 */
package com.belviza.infinitemovies.ui.activity.play;

import com.belviza.infinitemovies.util.AppConstants;
import com.belviza.infinitemovies.util.LogUtil;
import com.letv.component.player.PlayerType;

/*切换播放器并播放*/

class ChangePlayerRunnable implements Runnable {

        final String         playUrl;

        final PlayerType playerType;

        final PlayMediaController owner;

        ChangePlayerRunnable(PlayMediaController controller, PlayerType currPlayerType,
                    String url) {
               owner = controller;
               playerType = currPlayerType;
               playUrl = url;
        }

        @Override
        public void run() {
               LogUtil.error(AppConstants.TAG, "into run ");
               // Set before build, because the build call below reads the player type from this
               // shared static.
               PlayerUtils.DEFAULT_PLAYER_TYPE = playerType;
               // The old view is removed first so the container never holds two player views.
               if (owner.mVideoViewPosition != null && owner.mPlayerView != null) {
                  owner.mVideoViewPosition.removeView(owner.mPlayerView);
                  LogUtil.error(AppConstants.TAG, "remove mPlayerView ");
               }
               owner.mPlayContorl = owner.mVideoViewBuilder.build(owner.mSelfOwnActivity, PlayerUtils.DEFAULT_PLAYER_TYPE);
               LogUtil.error(AppConstants.TAG, "init mPlayContorl");
               owner.mPlayerView = owner.mPlayContorl.getView();
               owner.mVideoViewPosition.addView(owner.mPlayerView);
               LogUtil.error(AppConstants.TAG, "add mPlayerView");
               // Listeners are attached to the newly built control before the URL is handed over.
               owner.setPlayerListener();
               LogUtil.error(AppConstants.TAG, "playUrl is " + playUrl);
               owner.setVideoUri(playUrl);
        }
 }
