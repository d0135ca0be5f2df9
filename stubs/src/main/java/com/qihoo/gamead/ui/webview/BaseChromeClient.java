// A stand-in for the ad wall SDK's BaseChromeClient: the chrome client its pages' clients extend.
package com.qihoo.gamead.ui.webview;

import android.webkit.WebChromeClient;

public class BaseChromeClient extends WebChromeClient {
}
