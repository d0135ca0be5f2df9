// A stand-in for the ad wall SDK's WebViewEx: the web view its pages are shown in.
package com.qihoo.gamead.ui.webview;

import android.content.Context;
import android.webkit.WebView;

public class WebViewEx extends WebView {

    public WebViewEx(Context context) {
        super(context);
    }
}
