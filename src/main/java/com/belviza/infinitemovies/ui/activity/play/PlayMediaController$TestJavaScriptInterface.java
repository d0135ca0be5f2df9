package com.belviza.infinitemovies.ui.activity.play;

import android.webkit.JavascriptInterface;

public class PlayMediaController$TestJavaScriptInterface {
   final PlayMediaController playMediaController;

   public PlayMediaController$TestJavaScriptInterface(PlayMediaController controller) {
      this.playMediaController = controller;
   }

   /**
    * Called from page JavaScript off the UI thread, so the work is handed to the UI thread.
    */
   @JavascriptInterface
   public void startFunction(String result) {
      this.playMediaController.mSelfOwnActivity.runOnUiThread(new PlayMediaController$TestJavaScriptInterface$1(this, result));
   }
}
