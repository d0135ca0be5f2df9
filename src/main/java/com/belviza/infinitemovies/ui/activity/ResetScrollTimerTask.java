/*
 * Timer task that sets the main activity's scrollCount back to zero; it runs on the timer's own
 * thread.
 */
package com.belviza.infinitemovies.ui.activity;

import java.util.TimerTask;

class ResetScrollTimerTask extends TimerTask {
    final MainActivity activity;

    ResetScrollTimerTask(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void run() {
        this.activity.scrollCount = 0;
    }
}
