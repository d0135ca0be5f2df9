/*
 * Works out the video's total duration once per playback. With more than one stream piece, it
 * opens a throwaway MediaPlayer for each URL in list order and lets PieceLoadPreparedListener add
 * up the lengths. With one piece or none, it takes the duration from the current player control.
 * mIsFirstTime is cleared either way, so later runs do nothing.
 */
package com.belviza.infinitemovies.ui.activity.play;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;

import com.belviza.infinitemovies.util.LogUtil;

import java.io.IOException;
import java.util.ArrayList;

/**
 *  加载分片
 *
 */

class PieceLoadRunnable implements Runnable {

        final PlayMediaController owner;

        PieceLoadRunnable(PlayMediaController controller) {
               owner = controller;
        }

        @Override
        public void run() {
               // A single piece falls through to the else branch, where one player's duration is
               // the whole length.
               if (owner.mStream_list != null && owner.mStream_list.size() > 1 && owner.mIsFirstTime) {
                  owner.mStreamListTime = new ArrayList();
                  owner.mIsLoadAllPiece = false;
                  owner.mIsFirstTime = false;
                  int i = 0;
                  // The loop ends only through a return, either after the last index or when a
                  // piece fails.
                  do {
                         if (i >= owner.mStream_list.size()) {
                               return;
                         }
                         MediaPlayer player = new MediaPlayer();
                         try {
                               player.setAudioStreamType(AudioManager.STREAM_MUSIC);
                               player.setDataSource(owner.mSelfOwnActivity, Uri.parse(owner.mStream_list
                                       .get(i)));
                               player.setOnPreparedListener(new PieceLoadPreparedListener(this, i));
                               // prepare() is synchronous, so each piece's listener fires before
                               // the next piece is opened.
                               player.prepare();
                         } catch (IOException ioexception) {
                               // Stopping here leaves mIsLoadAllPiece false, and the total then
                               // covers only the pieces measured before the failure.
                               LogUtil.error("PlayMediaController", "AA " + ioexception);
                               player.release();
                               // 加载失败时停止测量分片
                               return;
                         }
                         i++;
                  } while (true);
               } else if (owner.mIsFirstTime) {
                  owner.mIsFirstTime = false;
                  // mPlayContorl must already be built when this branch runs.
                  owner.mDuration = owner.mPlayContorl.getDuration();
                  owner.mIsLoadAllPiece = true;
                  owner.mHandler.sendEmptyMessage(310);
                  return;
               }
        }
 }
