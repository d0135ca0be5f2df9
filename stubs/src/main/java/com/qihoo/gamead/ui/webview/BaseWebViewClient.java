// A stand-in for the ad wall SDK's BaseWebViewClient: the web view client its pages' clients extend.
package com.qihoo.gamead.ui.webview;

import android.webkit.WebViewClient;

public class BaseWebViewClient extends WebViewClient {
}
