// A stand-in for the ad wall SDK's ClientCallWebViewInterface: calls from the app into the page's
// script (clientAppStatusChange(json), getAppInfos()), run on the web view's thread.
package com.qihoo.gamead.ui.webview;

import org.json.JSONObject;

public class ClientCallWebViewInterface {

    private final WebViewEx webView;

    public ClientCallWebViewInterface(WebViewEx webView) {
        this.webView = webView;
    }

    public void clientAppStatusChange(String statusJson) {
        call("clientAppStatusChange(" + JSONObject.quote(statusJson) + ")");
    }

    public void getAppInfos() {
        call("getAppInfos()");
    }

    private void call(final String script) {
        webView.post(new Runnable() {
            @Override
            public void run() {
                webView.loadUrl("javascript:" + script);
            }
        });
    }
}
