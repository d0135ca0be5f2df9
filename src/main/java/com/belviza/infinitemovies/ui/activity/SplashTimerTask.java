/*
 * A timer task that resets the splash activity's counter to 0; it runs on the Timer's own thread.
 */
package com.belviza.infinitemovies.ui.activity;

import java.util.TimerTask;

class SplashTimerTask extends TimerTask {
    final SplashActivity activity;


    SplashTimerTask(SplashActivity activity) {
        super();
        this.activity = activity;
    }

    public void run() {
        activity.counter = 0;
    }
}
