/*
 * Chrome client for OnlineWebView that removes the loading overlay once a page is half loaded and
 * grants fixed storage quotas.
 */
package com.qihoo.gamead.ui;

import android.webkit.WebStorage;
import android.webkit.WebView;

import com.qihoo.gamead.ui.webview.BaseChromeClient;

class OnlineWebChromeClient extends BaseChromeClient {
	
	OnlineWebChromeClient(OnlineWebView webView) {
        super();
        owner = webView;
    }

	@Override
	public void onExceededDatabaseQuota(String strUrl, String databaseIdentifier, long currentQuota,
                                        long estimatedSize, long totalQuota, WebStorage.QuotaUpdater quotaUpdater) {
        // Always grants 5 MB (5242880 bytes) whatever size is asked for, e.g. an estimated 10 MB
        // database still gets 5 MB; the app cache gets the same value.
        quotaUpdater.updateQuota(5242880L);
    }

    @Override
    public void onProgressChanged(WebView webView, int newProgress) {
        super.onProgressChanged(webView, newProgress);

        // Example: progress 30 keeps the spinner, progress 50 hides it; once isLoading is false,
        // later calls do nothing.
        if (newProgress >= 50 && owner.isLoading()) {
            owner.hideLoading();
        }
    }

    @Override
    public void onReachedMaxAppCacheSize(long requiredStorage, long quota, WebStorage.QuotaUpdater quotaUpdater) {
        quotaUpdater.updateQuota(5242880L);
    }

    final OnlineWebView owner;
	
}
