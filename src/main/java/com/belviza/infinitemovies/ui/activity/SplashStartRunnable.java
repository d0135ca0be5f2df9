/*
 * A Runnable that begins the splash sequence by calling the activity's startSplash when it runs.
 */
package com.belviza.infinitemovies.ui.activity;

class SplashStartRunnable implements Runnable {
    final SplashActivity activity;


    SplashStartRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    public void run() {
        activity.startSplash();
    }
}
