/*
 * Receives native-ad load results for one ImageView. On a non-empty result it appends the ads to
 * the fragment's nativeAds list, makes the view visible and asks the fragment to show the first ad
 * in it. A failure is only logged.
 */
package com.belviza.infinitemovies.ui.fragment;

import android.view.View;
import android.widget.ImageView;

import com.belviza.infinitemovies.util.LogUtil;
import com.mediav.ads.sdk.interfaces.IMvNativeAd;
import com.mediav.ads.sdk.interfaces.IMvNativeAdListener;

import java.util.ArrayList;

/*
 * 广告请求监听器
 */
class NativeAdLoadListener implements IMvNativeAdListener {
	private final RecommendFragment fragment;
	private final ImageView imageView;
    NativeAdLoadListener(RecommendFragment fragment, final ImageView imageView) {
        this.fragment = fragment;
		this.imageView = imageView;
    }

    @Override
    public void onNativeAdLoadFailed() {
        //广告加载失败
        LogUtil.error("jdoe", "原生广告请求失败");
    }

    @Override
    public void onNativeAdLoadSucceeded(ArrayList<IMvNativeAd> nativeAdList) {
        //广告加载成功，请在此方法转换数据类型并显示广告
        LogUtil.error("jdoe", "原生广告请求成功");
        // The list is recreated if null so that addAll below always has a list to append to.
        if (fragment.nativeAds == null)
            fragment.nativeAds = new ArrayList<>();
        if (nativeAdList != null && nativeAdList.size() > 0) {
            // Ads are appended, not replaced, so showNativeAdImage keeps showing the earliest ad
            // that was loaded.
            fragment.nativeAds.addAll(nativeAdList);
            if(imageView != null){
            	imageView.setVisibility(View.VISIBLE);
            }
            fragment.showNativeAdImage(imageView);
        }
    }

}
