/*
 * Banner ad listener for the detail screen that forwards every event to GoogleAdListener, which
 * gets the click and show event names. It also records in activity.bannerShowed whether the latest
 * load succeeded.
 */
package com.belviza.infinitemovies.ui.activity;

import android.content.Context;

import com.belviza.infinitemovies.listener.GoogleAdListener;
import com.belviza.infinitemovies.util.LogUtil;

public class DetailAdBanner extends GoogleAdListener {
    final VideoDetailActivity activity;

    public DetailAdBanner(VideoDetailActivity activity, Context context, String clickEvent, String showEvent) {
        super(context, clickEvent, showEvent);
        this.activity = activity;
    }

    @Override
    public void onAdOpened() {
        super.onAdOpened();
    }


    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        // The flag is true only after a successful load, and a later failed load resets it, so it
        // tracks the most recent attempt.
        activity.bannerShowed = true;
        LogUtil.error("google_ad", "Detail ad load sucess");
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        activity.bannerShowed = false;
        LogUtil.error("google_ad", "Detail ad load failed");
    }


    @Override
    public void onAdLeftApplication() {
        super.onAdLeftApplication();
    }


    @Override
    public void onAdClosed() {
        super.onAdClosed();
    }
}
