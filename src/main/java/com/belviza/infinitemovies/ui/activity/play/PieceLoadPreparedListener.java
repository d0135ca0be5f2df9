/*
 * Receives each probe player once it is prepared, adds that piece's length to the owner's list and
 * to its running total duration, and then releases the player.
 */
package com.belviza.infinitemovies.ui.activity.play;

import android.media.MediaPlayer;

/**
 *   加载分片的监听  累计分片时长
 *
 */

class PieceLoadPreparedListener implements MediaPlayer.OnPreparedListener {

        /**
         * Index of the piece within mStream_list.
         */
        final int                pieceIndex;

        final PieceLoadRunnable runnable;

        PieceLoadPreparedListener(PieceLoadRunnable runnable, int pieceIndex) {
               this.runnable = runnable;
               this.pieceIndex = pieceIndex;
        }

        @Override
        public void onPrepared(MediaPlayer player) {
               // The first piece resets the total, so a new measuring pass starts from zero
               // instead of adding to an old sum.
               if (pieceIndex == 0) {
                  runnable.owner.mDuration = 0L;
               }
               runnable.owner.mStreamListTime.add(player.getDuration());
               runnable.owner.mDuration += player.getDuration();
               // Message 310 refreshes the total-time label after every piece.
               runnable.owner.mHandler.sendEmptyMessage(310);
               player.release();
               // PieceLoadRunnable prepares pieces one after another, so reaching the last index
               // means every earlier piece has already been added.
               if (pieceIndex == runnable.owner.mStream_list.size() - 1) {
                  runnable.owner.mIsLoadAllPiece = true;
               }
        }
 }
