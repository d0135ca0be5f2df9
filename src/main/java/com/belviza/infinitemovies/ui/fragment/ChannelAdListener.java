/*
 * Extends the shared GoogleAdListener, whose constructor takes the context and the click and show
 * event names, and mirrors the ad SDK's load outcome into the holder's sdkAdShown flag. The
 * opened, closed and left-application callbacks only pass through to the parent.
 */
package com.belviza.infinitemovies.ui.fragment;

import android.content.Context;

import com.belviza.infinitemovies.listener.GoogleAdListener;
import com.belviza.infinitemovies.util.LogUtil;

public class ChannelAdListener extends GoogleAdListener {
    final NativeAdHolder holder;

    public ChannelAdListener(NativeAdHolder holder, Context context, String clickEvent, String showEvent) {
        super(context, clickEvent, showEvent);
        this.holder = holder;
    }

    @Override
    public void onAdOpened() {
		super.onAdOpened();
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
		super.onAdFailedToLoad(errorCode);
		// sdkAdShown follows the latest outcome, so a failure after an earlier success clears it.
		holder.sdkAdShown = false;
		LogUtil.error("google_ad", "Channel ad load failed");
    }

    @Override
    public void onAdClosed() {
		super.onAdClosed();
    }

    @Override
    public void onAdLoaded() {
		super.onAdLoaded();
		// Set true on every successful load, the counterpart of the reset in onAdFailedToLoad.
		holder.sdkAdShown = true;
		LogUtil.error("google_ad", "Channel ad load sucess");
    }

    @Override
    public void onAdLeftApplication() {
		super.onAdLeftApplication();
    }
}
