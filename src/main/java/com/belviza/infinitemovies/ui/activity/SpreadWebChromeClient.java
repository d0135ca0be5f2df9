/*
 * Mirrors the WebView's loading progress, from 0 to 100, onto the spread activity's progress bar.
 * SpreadWebViewClient shows the bar and resets it when a page starts.
 */
package com.belviza.infinitemovies.ui.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class SpreadWebChromeClient extends WebChromeClient {
    final SpreadActivity activity;

    SpreadWebChromeClient(SpreadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        activity.progressBar.setProgress(newProgress);
    }
}
