/*
 * Connects the progress bar to playback. Progress runs from 0 to 1000, so a position is mDuration
 * * progress / 1000. During a drag the time labels follow the thumb and the player timer and
 * auto-hide are paused. On release the player seeks within the current piece, or starts a new
 * player when the position falls in a different stream piece.
 */
package com.belviza.infinitemovies.ui.activity.play;

import android.view.View;
import android.widget.SeekBar;

/////////////////////////////////注意点击事件的监听，进度条的拖动///////////////////////////////////////////

class ProgressSeekBarListener implements SeekBar.OnSeekBarChangeListener {

        final PlayMediaController owner;

        ProgressSeekBarListener(PlayMediaController controller) {
               owner = controller;
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
               // The reporter gets every change, whether or not the user caused it.
               owner.bigDataPlayReporter.setDuration(owner.mDuration);
               owner.bigDataPlayReporter.setSeekProgress(progress, 1000L);
               if (fromUser) {
                  // Example: mDuration 600000 and progress 250 give 600000 * 250 / 1000 = 150000.
                  String currTimeString = PlayerUtils.toStringTime((int) (owner.mDuration * seekBar.getProgress() / 1000L));
                  owner.mCurrTime.setText(currTimeString);
                  // The drag time label is optional, and the floating label is only moved when it
                  // exists.
                  if (owner.mDragCurrTime != null) {
                         owner.mDragCurrTime.setText(currTimeString);
                         owner.updateDragSeekBarPosition(progress);
                  }
               }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
               // SeekCompleteListener restarts the timer after the seek, unless playback is
               // paused.
               owner.stopPlayerTimer();
               owner.mHandler.removeMessages(1);
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
               owner.mHandler.sendEmptyMessageDelayed(1, 5000);
               if (owner.mDragCurrTime != null && owner.mDragCurrTime.isShown()) {
                  owner.mDragCurrTime.setVisibility(View.INVISIBLE);
               }
               int percent = seekBar.getProgress();
               // With an unknown duration (0) or no player, release only restarts the hide timer.
               if (owner.mDuration > 0L && owner.mPlayContorl != null && owner.mCurrTime != null) {
                  owner.mPosition = owner.mDuration * percent / 1000;
                  int index = owner.getStreamPosition(owner.mPosition);
                  // Only multi-piece streams switch players, and single-stream playback always
                  // seeks in place.
                  if (index != owner.mStreamIndex && owner.mStream_list != null && owner.mStream_list.size() > 1) {
                         owner.mStreamIndex = index;
                         owner.mIsStartNewPlayerByDrag = true;
                         if (!owner.mIsPlayLocalUrl) {
                               owner.doPlay(PlayerUtils.DEFAULT_PLAYER_TYPE, owner.mStream_list.get(index));
                         } else {
                               owner.doPlayLocalVideo(owner.mStream_list.get(index));
                         }
                  } else {
                         owner.mIsStartNewPlayerByDrag = false;
                         owner.mPlayContorl.seekTo((int) owner.mPosition);
                  }
               }
        }
 }
