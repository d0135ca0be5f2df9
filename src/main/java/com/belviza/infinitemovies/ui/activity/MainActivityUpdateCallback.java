/*
 * Update dialog callback for the main activity in which only the later choice acts: it exits the
 * app through exitApp(false). The dismiss, retry and skip choices do nothing.
 */
package com.belviza.infinitemovies.ui.activity;

import com.belviza.infinitemovies.application.MoviesApplication;
import com.belviza.infinitemovies.util.UpdateCallback;

class MainActivityUpdateCallback implements UpdateCallback {
    final MainActivity activity;

    MainActivityUpdateCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onDismissed() {
    }

    @Override
    public void onLater() {
        MoviesApplication.getInstance().exitApp(false);
    }

    @Override
    public void onRetry() {
    }

    @Override
    public void onSkip() {
    }
}
