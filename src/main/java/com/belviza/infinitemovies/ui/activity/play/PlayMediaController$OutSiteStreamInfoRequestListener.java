package com.belviza.infinitemovies.ui.activity.play;

import android.os.Handler;

import com.belviza.infinitemovies.request.RequestCallback2;
import com.belviza.infinitemovies.model.OutSiteStreamInfo;
import com.belviza.infinitemovies.util.AppConstants;
import com.belviza.infinitemovies.util.LogUtil2;

/**
 * Handles the out-site stream-info result. Usable info is played directly. Otherwise there is one
 * retry after 1.5 s, then the web player.
 */
class PlayMediaController$OutSiteStreamInfoRequestListener implements RequestCallback2<OutSiteStreamInfo> {
   final PlayMediaController playMediaController;

   PlayMediaController$OutSiteStreamInfoRequestListener(PlayMediaController controller) {
      this.playMediaController = controller;
   }

   @Override
   public void onPreRequest() {
   }

   @Override
   public void onRequestSuccess(int code, OutSiteStreamInfo streamInfo) {
      LogUtil2.error(AppConstants.TAG, "onRequestSuccess method OutSiteStreamInfo is " + streamInfo);
      // A null result counts as needing a retry, the same as info that checkIsNeedRetry rejects.
      if(streamInfo == null) {
         this.playMediaController.isNeedRetry = true;
      } else {
         this.playMediaController.isNeedRetry = this.playMediaController.checkIsNeedRetry(streamInfo);
      }

      LogUtil2.error(AppConstants.TAG, "onRequestSuccess method end and final isNeedRetry is " + this.playMediaController.isNeedRetry);
      if(this.playMediaController.isNeedRetry) {
         // only one delayed retry, then fall back to the web player
         if(this.playMediaController.retryTime < 1) {
            Handler handler = this.playMediaController.mHandler;
            PlayMediaController$OutSiteStreamInfoRequestListener$1 retryTask = new PlayMediaController$OutSiteStreamInfoRequestListener$1(this);
            // The retry runs 1500 ms later on mHandler's thread.
            handler.postDelayed(retryTask, 1500L);
         } else {
            LogUtil2.error(AppConstants.TAG, "second try request OutSiteStreamInfo not allowed");
            this.playMediaController.jumpToWebPlayeActivity();
         }
      } else {
         this.playMediaController.executeOutSitePlayCore2(streamInfo);
      }

   }

   @Override
   public boolean onRequestFailed() {
      // A request failure goes straight to the web player without using the retry.
      this.playMediaController.jumpToWebPlayeActivity();
      LogUtil2.error(AppConstants.TAG, "!!!!!!!!!OutSiteStreamInfo requestFailed and default goWebPlay!!!!!!!!!");
      return false;
   }
}
