package com.belviza.infinitemovies.ui.activity.play;

import android.os.Handler;
import android.os.Message;

import java.util.TimerTask;

/**
 * TimerTask that sends a message with only what set on each run. handler must not be
 * null.
 */
public class PlayerTimer extends TimerTask {
   Handler handler = null;
   int what = 0;

   public PlayerTimer(Handler handler, int what) {
      this.what = what;
      this.handler = handler;
   }

   @Override
   public void run() {
      Message message = new Message();
      message.what = this.what;
      this.handler.sendMessage(message);
   }
}
