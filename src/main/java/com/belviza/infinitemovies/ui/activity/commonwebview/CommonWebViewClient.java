package com.belviza.infinitemovies.ui.activity.commonwebview;

import android.content.Intent;
import android.net.Uri;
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
        // http(s) navigations are loaded into this same WebView; other schemes are handed to the
        // app that handles them, falling back to the WebView if none can. Returning true
        // tells WebView the load was handled here.
        if (!openInApp(view, url)) {
            view.loadUrl(url);
        }
        return true;
    }

    /**
     * Hands a link that is not http(s) to the app that handles it. Returns false for an http(s)
     * link, or when no app can take it, so the caller loads it in the WebView.
     */
    public static boolean openInApp(WebView view, String url) {
        String scheme = Uri.parse(url).getScheme();
        if (scheme != null && !"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme)) {
            try {
                Intent intent;
                if ("intent".equalsIgnoreCase(scheme)) {
                    intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setComponent(null);
                    intent.setSelector(null);
                } else {
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                }
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                view.getContext().startActivity(intent);
                return true;
            } catch (Exception e) {
                // no app handles this link; load it in the WebView as before
            }
        }
        return false;
    }
}
