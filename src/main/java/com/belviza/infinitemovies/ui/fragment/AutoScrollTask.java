/*
 * TimerTask that, on each run on the timer's thread, sends a message carrying the configured what
 * code to the given handler, so the scrolling itself happens on that handler's thread.
 */
package com.belviza.infinitemovies.ui.fragment;

import android.os.Handler;
import android.os.Message;

import java.util.TimerTask;

public class AutoScrollTask extends TimerTask {
    public AutoScrollTask(RecommendFragment fragment, Handler handler, int what) {
        this.fragment = fragment;
        this.messageWhat = what;
        this.handler = handler;
    }

    int messageWhat = 0;

    Handler handler = null;

    @Override
    public void run() {
        Message message = new Message();
        message.what = messageWhat;
        handler.sendMessage(message);
    }
    
    final RecommendFragment fragment; 
    
}
