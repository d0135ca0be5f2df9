package com.belviza.infinitemovies.ui.activity.play;

import android.text.TextUtils;

import com.belviza.infinitemovies.util.AppConstants;
import com.belviza.infinitemovies.util.LogUtil2;

/**
 * Handles the sniff result on the UI thread. A null or empty result is treated as an out-site
 * error, and anything else is parsed.
 */
class PlayMediaController$TestJavaScriptInterface$1 implements Runnable {
   final PlayMediaController$TestJavaScriptInterface this$1;
   final String val$result;

   PlayMediaController$TestJavaScriptInterface$1(PlayMediaController$TestJavaScriptInterface jsInterface, String result) {
      this.this$1 = jsInterface;
      this.val$result = result;
   }

   @Override
   public void run() {
      LogUtil2.error(AppConstants.TAG, "xxxxxxxxxxstartFunctionxxxxxxxxxxx " + this.val$result);
      if(TextUtils.isEmpty(this.val$result)) {
         this.this$1.playMediaController.handlerOutSiteError2();
      } else {
         this.this$1.playMediaController.parseSniffResult2(this.val$result);
      }

   }
}
