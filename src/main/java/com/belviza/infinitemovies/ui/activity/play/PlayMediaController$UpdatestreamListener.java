package com.belviza.infinitemovies.ui.activity.play;

import com.belviza.infinitemovies.request.RequestCallback2;
import com.belviza.infinitemovies.model.UpdateStreamBean;
import com.belviza.infinitemovies.util.AppConstants;
import com.belviza.infinitemovies.util.LogUtil2;

/**
 * Callback for the stream update. It only logs. A null body is logged as a failure, the same as a
 * failed request.
 */
class PlayMediaController$UpdatestreamListener implements RequestCallback2<UpdateStreamBean> {
   final PlayMediaController playMediaController;

   PlayMediaController$UpdatestreamListener(PlayMediaController controller) {
      this.playMediaController = controller;
   }

   @Override
   public void onPreRequest() {
   }

   @Override
   public void onRequestSuccess(int code, UpdateStreamBean result) {
      if(result != null) {
         LogUtil2.error(AppConstants.TAG, "!!!!!!!!!!!Updatestream sucess!!!!!!!!!!!!!!!!!!");
      } else {
         LogUtil2.error(AppConstants.TAG, "!!!!!!!!!!!Updatestream fail!!!!!!!!!!!!!!!!!!");
      }

   }

   @Override
   public boolean onRequestFailed() {
      LogUtil2.error(AppConstants.TAG, "!!!!!!!!!!!Updatestream fail!!!!!!!!!!!!!!!!!!");
      return false;
   }
}
