// A stand-in for the ad wall SDK's WebCallback: the load callbacks of a detail page, given to an
// OnlineWebView as its OnlineWebViewListener: a page start is a load start, and a message from the page
// is the address it asks to go to.
package com.qihoo.gamead.ui;

public interface WebCallback extends OnlineWebViewListener {
    void onLoadStarted();

    void onLoadError(String description);

    void onUrlChanged(String url);

    void onLoadFinished(String url);

    @Override
    default void onPageStarted(String url) {
        onLoadStarted();
    }

    @Override
    default void onTitleChanged(String title) {
    }

    @Override
    default void onWebMessage(String message) {
        onUrlChanged(message);
    }
}
