package com.belviza.infinitemovies.view;

import android.view.View;
import android.webkit.WebChromeClient;

/**
 * Chrome client of a VideoEnabledWebView that tells its FullscreenListener when page video enters
 * and leaves fullscreen; the web view's script bridge calls onHideCustomView when a video ends.
 */
public class FullscreenChromeClient extends WebChromeClient {
    private final FullscreenListener listener;
    private boolean fullscreen;

    public FullscreenChromeClient(FullscreenListener listener) {
        this.listener = listener;
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        fullscreen = true;
        listener.toggledFullscreen(true);
    }

    @Override
    public void onHideCustomView() {
        // Only a change of state is reported.
        if (fullscreen) {
            fullscreen = false;
            listener.toggledFullscreen(false);
        }
    }
}
