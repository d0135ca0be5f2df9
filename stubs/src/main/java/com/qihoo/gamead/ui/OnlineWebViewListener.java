// A stand-in for the ad wall SDK's OnlineWebViewListener: what an OnlineWebView tells its owner (a page
// started, the page's app title, a message the page sent).
package com.qihoo.gamead.ui;

public interface OnlineWebViewListener {
    void onPageStarted(String url);

    void onTitleChanged(String title);

    void onWebMessage(String message);
}
