// A stand-in for the ad wall SDK's WebViewRetryListener: a retry on the error panel reloads the page.
package com.qihoo.gamead.ui;

class WebViewRetryListener implements OnRetryListener {

    final OnlineWebView owner;

    WebViewRetryListener(OnlineWebView owner) {
        this.owner = owner;
    }

    @Override
    public void onRetry() {
        owner.reloadPage();
    }
}
