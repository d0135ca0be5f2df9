/*
 * Resumes playback and restarts the progress timer once a seek finishes, unless the user has
 * paused. The timer was stopped when the drag began.
 */
package com.belviza.infinitemovies.ui.activity.play;

import android.media.MediaPlayer;

// 设置拖动seekbar的监听器

class SeekCompleteListener implements MediaPlayer.OnSeekCompleteListener {

        final PlayMediaController owner;

        SeekCompleteListener(PlayMediaController controller) {
               owner = controller;
        }

        @Override
        public void onSeekComplete(MediaPlayer mp) {
               if (owner.mPlayContorl != null) {
                  if (!owner.mIsPause) {
                         owner.mPlayContorl.start();
                         owner.startPlayerTimer();
                  }
               }
        }
 }
