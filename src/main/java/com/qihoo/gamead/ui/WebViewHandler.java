/*
 * Turns messages from the page bridge into OnlineWebView calls on the handler's thread; the what
 * code selects the action, and obj carries the JSON string or text for it.
 */
package com.qihoo.gamead.ui;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

class WebViewHandler extends Handler {
	
	WebViewHandler(OnlineWebView webView) {
        super();
        owner = webView;
    }
	
    @SuppressLint("HandlerLeak")
	@Override
    public void handleMessage(Message msg) {

        // Codes outside 201 to 209 are ignored; only 207 also reads arg1, as the alert type.
        switch (msg.what) {
            case 201:
                owner.openApp(msg.obj);
                break;
            case 202:
                owner.startDownload(msg.obj);
                break;
            case 203:
                owner.pauseDownload(msg.obj);
                break;
            case 204:
                owner.downloadApp(msg.obj);
                break;
            case 205:
                owner.checkAppUpdates(msg.obj);
                break;
            case 206:
                // Text messages are dropped when no callback is set.
                if (owner.callback != null) {
                    owner.callback.onWebMessage((String) msg.obj);
                }
                break;
            case 207:
                owner.showDownloadButton(msg.arg1, msg.obj);
                break;
            case 208:
                owner.flushAppStatus();
                break;
            case 209:
                owner.onPageReady();
                break;
        }
    }

    final OnlineWebView owner;
}
