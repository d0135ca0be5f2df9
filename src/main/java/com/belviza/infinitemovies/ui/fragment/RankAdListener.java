/*
 * Receives the result of a native ad request for RankFragment. A failure is only logged. A
 * non-empty result is added to the fragment's ad list, the target image is made visible, and the
 * fragment is asked to show the first ad.
 */
package com.belviza.infinitemovies.ui.fragment;

import android.view.View;
import android.widget.ImageView;

import com.belviza.infinitemovies.util.LogUtil;
import com.mediav.ads.sdk.interfaces.IMvNativeAd;
import com.mediav.ads.sdk.interfaces.IMvNativeAdListener;

import java.util.ArrayList;

class RankAdListener implements IMvNativeAdListener {
	final RankFragment owner;
	final ImageView adImageView;

	RankAdListener(RankFragment owner, ImageView adImageView) {
		this.owner = owner;
		this.adImageView = adImageView;
	}

	@Override
	public void onNativeAdLoadFailed() {
		LogUtil.error("fornia", "原生广告请求失败");
	}

	@Override
	public void onNativeAdLoadSucceeded(ArrayList<IMvNativeAd> nativeAdList) {
		LogUtil.error("fornia", "原生广告请求成功");
		// The list is recreated here if it is null, so later results are added to any ads already
		// stored.
		if (owner.nativeAds == null) {
			owner.nativeAds = new ArrayList<IMvNativeAd>();
		}
		if (nativeAdList != null && nativeAdList.size() > 0) {
			owner.nativeAds.addAll(nativeAdList);
			if(adImageView!=null){
				adImageView.setVisibility(View.VISIBLE);	
			}			
			owner.showNativeAd(adImageView);
		}
	}
}
