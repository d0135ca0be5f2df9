/*
 * Object exposed to page JavaScript. Its hideCustomView call arrives off the main thread, so it is
 * posted to the main looper as a HideCustomViewTask.
 */
package com.belviza.infinitemovies.view;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

public class JsBridge {
    final VideoEnabledWebView webView;

    public JsBridge(VideoEnabledWebView webView) {
        this.webView = webView;
    }

    @JavascriptInterface
    public void hideCustomView() {
        new Handler(Looper.getMainLooper()).post(new HideCustomViewTask(this));
    }
}
