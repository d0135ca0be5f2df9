// A stand-in for the ad wall SDK's LoadUrlTask: loads an address into an OnlineWebView's web view.
package com.qihoo.gamead.ui;

class LoadUrlTask implements Runnable {

    final OnlineWebView owner;
    final String url;

    LoadUrlTask(OnlineWebView owner, String url) {
        this.owner = owner;
        this.url = url;
    }

    @Override
    public void run() {
        if (owner.webView != null) {
            owner.webView.loadUrl(url);
        }
    }
}
