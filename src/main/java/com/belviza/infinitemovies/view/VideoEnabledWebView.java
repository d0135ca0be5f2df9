/*
 * WebView that exposes a JsBridge to page JavaScript under the name "_VideoEnabledWebView" and
 * records a FullscreenChromeClient that the bridge can ask to hide a custom view. Each load method
 * first registers the bridge, guarded by a flag so it is added once per view, then loads as usual.
 * Setting a chrome client also turns JavaScript on, because the bridge can only be called from
 * script.
 */
package com.belviza.infinitemovies.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import java.util.Map;

public class VideoEnabledWebView extends WebView {
    private boolean jsInterfaceAdded = false;
    /**
     * Set only when setWebChromeClient receives a FullscreenChromeClient; HideCustomViewTask reads
     * it and does nothing while it is null.
     */
    FullscreenChromeClient chromeClient;

    public VideoEnabledWebView(Context context) {
        super(context);

    }

    public VideoEnabledWebView(Context context, AttributeSet attributes) {
        super(context, attributes);

    }

    public VideoEnabledWebView(Context context, AttributeSet attributes, int defStyle) {
        super(context, attributes, defStyle);

    }

    /**
     * Registration comes before loading because objects added with addJavascriptInterface become
     * visible to pages only from the next load on.
     */
    private void addJsInterfaceOnce() {
        if (!jsInterfaceAdded) {
            addJavascriptInterface(new JsBridge(this), "_VideoEnabledWebView");
            jsInterfaceAdded = true;
        }
    }

    @Override
    public void loadData(String data, String mimeType, String encoding) {
        addJsInterfaceOnce();
        super.loadData(data, mimeType, encoding);
    }

    @Override
    public void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        addJsInterfaceOnce();
        super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
    }

    @Override
    public void loadUrl(String url) {
        addJsInterfaceOnce();
        super.loadUrl(url);
    }

    @Override
    public void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
        addJsInterfaceOnce();
        super.loadUrl(url, additionalHttpHeaders);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void setWebChromeClient(WebChromeClient client) {
        getSettings().setJavaScriptEnabled(true);
        // A client of any other type is still installed but leaves chromeClient unchanged, so an
        // earlier fullscreen client stays recorded.
        if (client instanceof FullscreenChromeClient) {
            chromeClient = (FullscreenChromeClient) client;
        }
        super.setWebChromeClient(client);
    }
}
