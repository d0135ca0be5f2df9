/*
 * Web view client that moves the owning OnlineWebView between loading, error and loaded states and
 * keeps navigation inside UrlConfig.BASE_URL. It writes the owner's loadError and pageLoaded flags
 * directly, which reloadPage, navigateTo and flushAppStatus read.
 */
package com.qihoo.gamead.ui;

import android.graphics.Bitmap;
import android.webkit.WebView;

import com.qihoo.gamead.UrlConfig;
import com.qihoo.gamead.AdLogger;
import com.qihoo.gamead.ui.webview.BaseWebViewClient;

class OnlineWebViewClient extends BaseWebViewClient {    
	OnlineWebViewClient(OnlineWebView webView) {
        super();
        owner = webView;
    }

	@Override
	public void onPageFinished(WebView webview, String strUrl) {
        super.onPageFinished(webview, strUrl);

        if (UrlConfig.ENABLE_DEBUG) {
            AdLogger.log("OnlineWebView", "onPageFinished url = " + strUrl);
        }

        if (owner.isLoading()) {
            owner.hideLoading();
        }

        // Set before the branch so that, on success, flushAppStatus can push the status map
        // straight away.
        owner.pageLoaded = true;
        
        // A loadError set by onReceivedError or a blocked link during this load keeps the error
        // panel up; otherwise the status map is pushed and app infos are requested.
        if (owner.loadError) {
            owner.showError();
        } else {
            owner.flushAppStatus();
            owner.requestAppInfos();
        }
    }

	@Override
	public void onPageStarted(WebView webview, String strUrl, Bitmap bitmap) {
        if (owner.callback != null) {
            owner.callback.onPageStarted(strUrl);
            
            // Pages whose url contains content.php keep the current title; others clear it.
            if (!strUrl.contains("content.php")) {
                owner.callback.onTitleChanged("");
            }
        }
    }

	@Override
	public void onReceivedError(WebView webview, int errcode, String errStr, String strUrl) {
        super.onReceivedError(webview, errcode, errStr, strUrl);
        owner.loadError = true;
        owner.showError();
    }

	@Override
	public boolean shouldOverrideUrlLoading(WebView webview, String strUrl) {
        // Urls outside BASE_URL are blocked and show the error panel; inside it, load stores the
        // url and runs navigateTo, and returning false also lets the web view continue its own
        // navigation.
        boolean overrideLoading = true;

        if (!strUrl.startsWith(UrlConfig.BASE_URL)) {
            owner.showError();
            owner.loadError = true;
        } else {
            owner.load(strUrl);
            overrideLoading = false;
        }
        return overrideLoading;
    }

    final OnlineWebView owner;	
}
