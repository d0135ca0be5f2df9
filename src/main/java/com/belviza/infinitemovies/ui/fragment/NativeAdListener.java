/*
 * Callback for a native ad request. It collects the loaded ads into the shared NativeAdHolder and
 * asks the holder to display one in the given image view.
 */
package com.belviza.infinitemovies.ui.fragment;

import android.view.View;
import android.widget.ImageView;

import com.belviza.infinitemovies.util.LogUtil;
import com.mediav.ads.sdk.interfaces.IMvNativeAd;
import com.mediav.ads.sdk.interfaces.IMvNativeAdListener;

import java.util.ArrayList;

class NativeAdListener implements IMvNativeAdListener {
    
    NativeAdListener(NativeAdHolder holder, ImageView imageView) {
        this.holder = holder;
        this.imageView = imageView;
    }

    @Override
    public void onNativeAdLoadSucceeded(ArrayList<IMvNativeAd> nativeAdList) {
        LogUtil.error("fornia","原生广告请求成功");
        // The holder's list is created lazily and only ever appended to, so ads from several loads
        // accumulate; a null or empty result shows nothing.
        if(holder.nativeAds==null){
            holder.nativeAds = new ArrayList<IMvNativeAd>();
        }
        if (nativeAdList != null && nativeAdList.size() > 0) {
            holder.nativeAds.addAll(nativeAdList);
            if (imageView != null) {
                imageView.setVisibility(View.VISIBLE);
            }
            holder.showNativeAd(imageView);
        }
    }

    @Override
    public void onNativeAdLoadFailed() {
        LogUtil.error("fornia","原生广告请求失败");
    }
    
    final NativeAdHolder holder;
    
    final ImageView imageView;

}
