/*
 * Main-thread task that asks the web view's fullscreen chrome client to hide its custom view,
 * doing nothing if none is set.
 */
package com.belviza.infinitemovies.view;

class HideCustomViewTask implements Runnable {
    final JsBridge bridge;

    HideCustomViewTask(JsBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public void run() {
        if (this.bridge.webView.chromeClient != null) {
            this.bridge.webView.chromeClient.onHideCustomView();
        }
    }
}
