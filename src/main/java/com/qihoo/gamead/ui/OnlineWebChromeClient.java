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
                                        long estimatedSize, long quotaUpdaterTmp, WebStorage.QuotaUpdater quotaUpdater) {
        quotaUpdater.updateQuota(5242880L);
    }

    @Override
    public void onProgressChanged(WebView webView, int msg) {
        super.onProgressChanged(webView, msg);

        if (msg >= 50 && owner.isLoading()) {
            owner.hideLoading();
        }
    }

    @Override
    public void onReachedMaxAppCacheSize(long msg, long quotaUpdaterTmp, WebStorage.QuotaUpdater quotaUpdater) {
        quotaUpdater.updateQuota(5242880L);
    }

    final OnlineWebView owner;
	
}
