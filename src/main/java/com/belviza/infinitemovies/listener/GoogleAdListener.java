package com.belviza.infinitemovies.listener;

import android.content.Context;
import android.util.Log;

import com.belviza.infinitemovies.stats.StatsApi;
import com.belviza.infinitemovies.util.UmengEvents;
import com.google.android.gms.ads.AdListener;

/**
 * Logs every ad callback and sends stats reports on load and open. The context is kept only for
 * those reports.
 */
public class GoogleAdListener extends AdListener {
	
	protected String sourceId;
	protected String albumId;
	protected Context context;
	protected final String tag = "google_ad";

	public GoogleAdListener(Context context, String sourceId, String albumId){
		this.context = context;
		this.sourceId = sourceId;
		this.albumId = albumId;
	}
	
	@Override
	public void onAdClosed() {
		super.onAdClosed();
		Log.e(tag, "onAdClosed called");
	}

	@Override
	public void onAdFailedToLoad(int errorCode) {
		super.onAdFailedToLoad(errorCode);
		// Codes 0 to 3 match the AdRequest error constants. Any other value gets only the generic
		// log line.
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
		// A load reports the album id under code 41, while an open reports the source id under
		// code 0.
		StatsApi.reportAcode("41", albumId, context);
		UmengEvents.postUmengEvent(albumId);
	}

	@Override
	public void onAdOpened() {
		super.onAdOpened();
		Log.e(tag, "onAdOpened called");
		StatsApi.reportAcode("0", sourceId, context);
		UmengEvents.postUmengEvent(sourceId);
	}
	
}
