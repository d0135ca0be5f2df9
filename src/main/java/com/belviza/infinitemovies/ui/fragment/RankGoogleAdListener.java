/*
 * Admob ad listener for the rank page that passes its click and show event names to
 * GoogleAdListener, which handles the reporting.
 */
package com.belviza.infinitemovies.ui.fragment;

import android.content.Context;

import com.belviza.infinitemovies.listener.GoogleAdListener;
import com.belviza.infinitemovies.util.LogUtil;

/**
 * Keeps RankFragment.sdkAdShown in step: onAdFailedToLoad clears it and onAdLoaded sets it. The other overrides
 * only delegate.
 */
public class  RankGoogleAdListener extends GoogleAdListener {

	final RankFragment fragment;

	/**
	 * clickEvent and showEvent are handed to GoogleAdListener unchanged; this class itself only
	 * keeps the fragment.
	 */
	public RankGoogleAdListener(RankFragment fragment, Context context,
	        String clickEvent, String showEvent) {
		super(context, clickEvent, showEvent);
		this. fragment = fragment;
	}

	@Override
	public void onAdClosed() {
		super.onAdClosed();
	}

	@Override
	public void onAdFailedToLoad(int errorCode) {
		super.onAdFailedToLoad(errorCode);
		fragment.sdkAdShown = false;
		LogUtil.error("google_ad", "Rank ad load failed");
	}

	@Override
	public void onAdLeftApplication() {
		super.onAdLeftApplication();
	}

	@Override
	public void onAdLoaded() {
		super.onAdLoaded();
		fragment.sdkAdShown = true;
		LogUtil.error("google_ad", "Rank ad load sucess");
	}

	@Override
	public void onAdOpened() {
		super.onAdOpened();
	}

}
