/*
 * Keeps every page navigation inside the same WebView and tells the owner through setIsLoaded when
 * a page has finished loading.
 */
package com.belviza.infinitemovies.ui.activity.play;

import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.belviza.infinitemovies.util.AppConstants;
import com.belviza.infinitemovies.util.LogUtil;

class JsWebViewClient extends WebViewClient {

        final PlayMediaController owner;

        JsWebViewClient(PlayMediaController controller) {
               super();
               owner = controller;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
               Log.d(AppConstants.TAG, " url:" + url);
               // Loading the URL here and returning true keeps redirects in this WebView instead
               // of letting the system open them elsewhere.
               view.loadUrl(url);
               return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
               super.onPageFinished(view, url);
               // Runs after every finished page, including pages reached by a redirect.
               owner.setIsLoaded(true);
               LogUtil.error(AppConstants.TAG, "  js webview loaded ok");
        }
 }
