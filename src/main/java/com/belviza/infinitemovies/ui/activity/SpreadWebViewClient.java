package com.belviza.infinitemovies.ui.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class SpreadWebViewClient extends WebViewClient {
    final SpreadActivity activity;

    SpreadWebViewClient(SpreadActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Every link loads inside this WebView; returning true skips the default handling.
        view.loadUrl(url);
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        activity.progressBar.setVisibility(View.GONE);
        super.onPageFinished(view, url);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description,
            String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // Progress is reset to zero for each page so the bar never starts from the previous value.
        // onPageFinished hides it again.
        activity.progressBar.setVisibility(View.VISIBLE);
        activity.progressBar.setProgress(0);
        super.onPageStarted(view, url, favicon);
    }

}
