/*
 * A Runnable that moves the splash screen on by calling enterNextPage when it runs.
 */
package com.belviza.infinitemovies.ui.activity;

class SplashNextRunnable implements Runnable {
    final SplashActivity activity;


    SplashNextRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    public void run() {
        activity.enterNextPage();
    }
}
