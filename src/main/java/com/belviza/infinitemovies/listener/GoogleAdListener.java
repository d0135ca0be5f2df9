/*
 * Logs each ad lifecycle callback under the google_ad tag. When an ad loads or opens, it reports
 * the matching event name given at construction both to StatsApi and to UmengEvents. Each override
 * calls the superclass first, then logs at error level.
 */
package com.belviza.infinitemovies.listener;

import android.content.Context;
import android.util.Log;

import com.belviza.infinitemovies.stats.StatsApi;
import com.belviza.infinitemovies.util.UmengEvents;
import com.google.android.gms.ads.AdListener;

public class GoogleAdListener extends AdListener {
	
	protected String clickEvent;
	protected String showEvent;
	protected Context context;
	protected final String tag = "google_ad";

	/**
	 * Both event names and the context are kept as given and are passed on unchanged to the
	 * reporters later.
	 */
	public GoogleAdListener(Context context, String clickEvent, String showEvent){
		this.context = context;
		this.clickEvent = clickEvent;
		this.showEvent = showEvent;
	}
	
	@Override
	public void onAdClosed() {
		super.onAdClosed();
		Log.e(tag, "onAdClosed called");
	}

	@Override
	public void onAdFailedToLoad(int errorCode) {
		super.onAdFailedToLoad(errorCode);
		// Codes 0 to 3 get a fixed explanation in the log, and any other code logs only the
		// callback name; a failure sends no stats event.
		switch(errorCode){
			case 0:
				Log.e(tag, "onAdFailedToLoad called and An invalid response was received from the ad server.");
				break;
			case 1:
				Log.e(tag, "onAdFailedToLoad called and The ad request was invalid; for instance, the ad unit ID was incorrect.");
				break;
			case 2:
				Log.e(tag, "onAdFailedToLoad called and The ad request was unsuccessful due to network connectivity.");
				break;
			case 3:
				Log.e(tag, "onAdFailedToLoad called and The ad request was successful, but no ad was returned due to lack of ad inventory.");
				break;
			default:
				Log.e(tag, "onAdFailedToLoad called");
				break;
		}
		
	}

	@Override
	public void onAdLeftApplication() {
		super.onAdLeftApplication();
		Log.e(tag, "onAdLeftApplication called");
	}

	@Override
	public void onAdLoaded() {
		super.onAdLoaded();
		Log.e(tag, "onAdLoaded called");
		// A load reports the show event under code 41, while an open reports the click event under
		// code 0.
		StatsApi.reportAcode("41", showEvent, context);
		UmengEvents.postUmengEvent(showEvent);
	}

	@Override
	public void onAdOpened() {
		super.onAdOpened();
		Log.e(tag, "onAdOpened called");
		StatsApi.reportAcode("0", clickEvent, context);
		UmengEvents.postUmengEvent(clickEvent);
	}
	
}
