// A stand-in for the ad wall SDK's WebViewCallClientInterface: the object the page's script calls as
// "webview". Each call becomes a message to the OnlineWebView's handler (201 open app, 202 start
// download, 203 pause, 204 continue, 205 check updates, 206 web message, 207 show the download button,
// 208 flush statuses, 209 page ready) with the script's JSON as obj.
package com.qihoo.gamead.ui.webview;

import android.content.Context;
import android.os.Handler;
import android.webkit.JavascriptInterface;

public class WebViewCallClientInterface {

    private final Handler handler;

    public WebViewCallClientInterface(Context context, Handler handler) {
        this.handler = handler;
    }

    private void send(int what, int arg1, Object obj) {
        handler.obtainMessage(what, arg1, 0, obj).sendToTarget();
    }

    @JavascriptInterface
    public void openApp(String json) {
        send(201, 0, json);
    }

    @JavascriptInterface
    public void startDownloadApp(String json) {
        send(202, 0, json);
    }

    @JavascriptInterface
    public void pauseDownloadApp(String json) {
        send(203, 0, json);
    }

    @JavascriptInterface
    public void downloadApp(String json) {
        send(204, 0, json);
    }

    @JavascriptInterface
    public void downloadAppArray(String jsonArray) {
        send(205, 0, jsonArray);
    }

    @JavascriptInterface
    public void sendMessage(String message) {
        send(206, 0, message);
    }

    @JavascriptInterface
    public void showDownloadBtn(int alertType, String json) {
        send(207, alertType, json);
    }

    @JavascriptInterface
    public void getAppStatus() {
        send(208, 0, null);
    }

    @JavascriptInterface
    public void pageReady() {
        send(209, 0, null);
    }
}
