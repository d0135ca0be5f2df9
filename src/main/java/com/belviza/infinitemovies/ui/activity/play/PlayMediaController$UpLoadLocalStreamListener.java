package com.belviza.infinitemovies.ui.activity.play;

import com.belviza.infinitemovies.request.RequestCallback2;
import com.belviza.infinitemovies.model.UploadLocalStreamBean;
import com.belviza.infinitemovies.util.AppConstants;
import com.belviza.infinitemovies.util.LogUtil2;

/**
 * Callback for the local stream upload. It only logs. A null body is logged as a failure, the same
 * as a failed request.
 */
class PlayMediaController$UpLoadLocalStreamListener implements RequestCallback2<UploadLocalStreamBean> {
   final PlayMediaController playMediaController;

   PlayMediaController$UpLoadLocalStreamListener(PlayMediaController controller) {
      this.playMediaController = controller;
   }

   @Override
   public void onPreRequest() {
   }

   @Override
   public void onRequestSuccess(int code, UploadLocalStreamBean result) {
      if(result != null) {
         LogUtil2.error(AppConstants.TAG, "!!!!!!!!!!!UpLoadLocalStream sucess!!!!!!!!!!!!!!!!!!");
      } else {
         LogUtil2.error(AppConstants.TAG, "!!!!!!!!!!!UpLoadLocalStream fail!!!!!!!!!!!!!!!!!!");
      }

   }

   @Override
   public boolean onRequestFailed() {
      LogUtil2.error(AppConstants.TAG, "!!!!!!!!!!!UpLoadLocalStream fail!!!!!!!!!!!!!!!!!!");
      return false;
   }
}
