package com.belviza.infinitemovies.ui.activity.play;

import android.os.Handler;
import android.os.Message;

import java.util.TimerTask;

/**
 * TimerTask that sends a message with only what set to m_iMsg on each run. handler must not be
 * null.
 */
public class PlayerTimer extends TimerTask {
   Handler handler = null;
   int m_iMsg = 0;

   public PlayerTimer(Handler handler, int m_iMsg) {
      this.m_iMsg = m_iMsg;
      this.handler = handler;
   }

   @Override
   public void run() {
      Message message = new Message();
      message.what = this.m_iMsg;
      this.handler.sendMessage(message);
   }
}
