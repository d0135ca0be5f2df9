package com.belviza.infinitemovies.ui.activity.commonwebview;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 展示内置浏览器
 */
public class CommonWebViewClient extends WebViewClient {
    private final String tag = "CommonWebViewClient";
    private CommonWebViewActivity activity;
    
    public CommonWebViewClient(CommonWebViewActivity activity) {
        this.activity = activity;
    }
    
    /**
     * detach webView activity when destroy
     */
    public void detach() {
        // After this the client holds no activity reference.
        activity = null;
    }
    
    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
    }
    
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Every navigation, whatever its scheme, is loaded into this same WebView. Returning true
        // tells WebView the load was handled here.
        view.loadUrl(url);
        return true;
    }
}
