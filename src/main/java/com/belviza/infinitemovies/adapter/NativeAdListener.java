/*
 * Receives the result of a native ad request started by TopicAdapter.loadNativeAd, and only logs a
 * failure. On success it appends the returned ads to the adapter's nativeAds list. It then makes
 * the target image visible and asks the adapter to draw the first ad into it.
 */
package com.belviza.infinitemovies.adapter;

import android.view.View;
import android.widget.ImageView;

import com.belviza.infinitemovies.util.LogUtil;
import com.mediav.ads.sdk.interfaces.IMvNativeAd;
import com.mediav.ads.sdk.interfaces.IMvNativeAdListener;

import java.util.ArrayList;

class NativeAdListener implements IMvNativeAdListener {
    final TopicAdapter adapter;
    final ImageView imageView;

    NativeAdListener(TopicAdapter adapter, ImageView imageView) {
        this.adapter = adapter;
        this.imageView = imageView;
    }

    @Override
    public void onNativeAdLoadFailed() {
        LogUtil.error("fornia", "原生广告请求失败");
    }

    @Override
    public void onNativeAdLoadSucceeded(ArrayList<IMvNativeAd> nativeAdList) {
        LogUtil.error("fornia", "原生广告请求成功");
        if (adapter.nativeAds == null) {
            adapter.nativeAds = new ArrayList<>();
        }
        // A null or empty result leaves the image hidden and the list unchanged.
        if (nativeAdList != null && nativeAdList.size() > 0) {
            adapter.nativeAds.addAll(nativeAdList);
            if (imageView != null) {
                imageView.setVisibility(View.VISIBLE);
            }
            adapter.showNativeAd(imageView);
        }
    }
}
