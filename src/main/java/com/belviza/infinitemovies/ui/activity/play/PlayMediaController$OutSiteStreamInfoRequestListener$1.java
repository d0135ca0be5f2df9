package com.belviza.infinitemovies.ui.activity.play;

import com.belviza.infinitemovies.util.AppConstants;
import com.belviza.infinitemovies.util.LogUtil2;

/**
 * Delayed retry posted by the stream-info listener.
 */
class PlayMediaController$OutSiteStreamInfoRequestListener$1 implements Runnable {
   final PlayMediaController$OutSiteStreamInfoRequestListener this$1;

   PlayMediaController$OutSiteStreamInfoRequestListener$1(PlayMediaController$OutSiteStreamInfoRequestListener listener) {
      this.this$1 = listener;
   }

   @Override
   public void run() {
      LogUtil2.error(AppConstants.TAG, "first again try request OutSiteStreamInfo");
      PlayMediaController controller = this.this$1.playMediaController;
      // retryTime is raised before the new request. If its result also needs a retry, the listener
      // then goes to the web player.
      controller.retryTime++;
      this.this$1.playMediaController.requestOutSiteStreamInfo();
   }
}
