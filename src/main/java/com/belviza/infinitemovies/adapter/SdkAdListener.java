package com.belviza.infinitemovies.adapter;

import android.content.Context;

import com.belviza.infinitemovies.listener.GoogleAdListener;
import com.belviza.infinitemovies.util.LogUtil;

/**
 * Passes the click and show event names on to GoogleAdListener. It also keeps TopicAdapter.adShown
 * in step: onAdLoaded sets it and onAdFailedToLoad clears it, so showBannerAd requests again only after a clear.
 */
public class SdkAdListener extends GoogleAdListener {
    final TopicAdapter adapter;

    public SdkAdListener(TopicAdapter adapter, Context ctx, String clickEvent, String showEvent) {
        super(ctx, clickEvent, showEvent);
        this.adapter = adapter;
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        adapter.adShown = false;
        LogUtil.error("google_ad", "topic ad load failed");
    }

    @Override
    public void onAdLeftApplication() {
        super.onAdLeftApplication();
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        adapter.adShown = true;
        LogUtil.error("google_ad", "topic ad load sucess");
    }

    @Override
    public void onAdOpened() {
        super.onAdOpened();

    }
}
