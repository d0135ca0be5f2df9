/*
 * Sends a prepared multi-message request through the share activity's weiboShareApi, reaching the
 * activity through the listener that created it.
 */
package com.belviza.infinitemovies.ui.activity;

import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;

class WeiboSendRunnable implements Runnable {
    final WeiboMultiImageListener listener;
    final SendMultiMessageToWeiboRequest request;

    WeiboSendRunnable(WeiboMultiImageListener listener, SendMultiMessageToWeiboRequest request) {
        this.listener = listener;
        this.request = request;
    }

    @Override
    public void run() {
        // The activity is reached through the listener's field, so this runnable holds no activity
        // reference of its own.
        listener.activity.weiboShareApi.sendRequest(request);
    }
}
