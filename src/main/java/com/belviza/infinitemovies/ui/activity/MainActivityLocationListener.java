/*
 * Location callback for the main activity. Both the timeout and the success callback dismiss the
 * loading indicator, then write a log line under the MyLocationManager tag. The success line
 * includes the received string.
 */
package com.belviza.infinitemovies.ui.activity;

import com.belviza.infinitemovies.listener.UrlCallback;
import com.belviza.infinitemovies.util.LogUtil;

public class MainActivityLocationListener implements UrlCallback {
    final MainActivity activity;

    public MainActivityLocationListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onFinish() {
        this.activity.dismissLoading();
        LogUtil.error("MyLocationManager", "\u8d85\u65f6");
    }

    @Override
    public void onUrlReady(String url) {
        this.activity.dismissLoading();
        LogUtil.error("MyLocationManager", "\u6210\u529f:\u57ce\u5e02\u4fe1\u606f\uff1a" + url);
    }
}
