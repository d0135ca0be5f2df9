/*
 * Receives native ad results for the video detail screen. Successful loads are appended to the
 * activity's nativeAds list, which is created on first use, and the ad view is made visible and
 * handed to loadNativeAd. Failures are only logged.
 */
package com.belviza.infinitemovies.ui.activity;

import android.view.View;
import android.widget.ImageView;

import com.belviza.infinitemovies.util.LogUtil;
import com.mediav.ads.sdk.interfaces.IMvNativeAd;
import com.mediav.ads.sdk.interfaces.IMvNativeAdListener;

import java.util.ArrayList;

class VideoNativeAdListener implements IMvNativeAdListener {
    final VideoDetailActivity activity;
    final ImageView adView;

    VideoNativeAdListener(VideoDetailActivity videoDetailActivity, ImageView adView) {
        this.activity = videoDetailActivity;
        this.adView = adView;
    }

    @Override
    public void onNativeAdLoadFailed() {
        LogUtil.e("osprey", "原生广告请求失败");
    }

    @Override
    public void onNativeAdLoadSucceeded(ArrayList<IMvNativeAd> nativeAds) {
        LogUtil.e("osprey", "原生广告请求成功");
        // Ads build up across loads and are not cleared here, so index 0, which
        // VideoAdClickListener uses, stays the first ad received.
        if (null == activity.nativeAds) {
            activity.nativeAds = new ArrayList<IMvNativeAd>();
        }
        // A null or empty result changes nothing.
        if (null != nativeAds && nativeAds.size() > 0) {
            activity.nativeAds.addAll(nativeAds);
            if (adView != null) {
                adView.setVisibility(View.VISIBLE);
                activity.loadNativeAd(adView);
            } else {
                // loadNativeAd is still called when there is no view; only the visibility change
                // is skipped.
                activity.loadNativeAd(adView);
            }
        }
    }
}
