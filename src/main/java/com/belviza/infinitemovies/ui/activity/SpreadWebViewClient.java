/*
 * Drives link navigation and the progress bar for the spread activity's WebView. Clicked links are
 * first offered to CommonWebViewClient.openInApp and loaded here when it declines. The bar is
 * shown at zero when each page starts and hidden when it finishes, while SpreadWebChromeClient
 * fills it in between.
 */
package com.belviza.infinitemovies.ui.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.belviza.infinitemovies.ui.activity.commonwebview.CommonWebViewClient;

class SpreadWebViewClient extends WebViewClient {
    final SpreadActivity activity;

    SpreadWebViewClient(SpreadActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // http(s) links load inside this WebView; other schemes go to the app that handles them,
        // as in CommonWebViewClient. Returning true skips the default handling.
        if (!CommonWebViewClient.openInApp(view, url)) {
            view.loadUrl(url);
        }
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // The bar is hidden when loading finishes, whatever the outcome; load errors go to the
        // default handling unchanged.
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
        activity.progressBar.setVisibility(View.VISIBLE);
        // Resetting to 0 keeps the previous page's full bar from showing during the new load.
        activity.progressBar.setProgress(0);
        super.onPageStarted(view, url, favicon);
    }

}
