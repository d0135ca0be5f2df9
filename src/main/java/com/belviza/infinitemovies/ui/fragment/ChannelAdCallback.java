/*
 * Receives the result of an ad-data request for a NativeAdHolder. A successful result goes through
 * onAdLoaded, which copies the bean's image, URL and type onto the holder and asks it to redraw
 * its banner. A failure is logged and reported to the holder through onRequestAdDataFailed.
 */
package com.belviza.infinitemovies.ui.fragment;

import com.belviza.infinitemovies.model.AdDataBean;
import com.belviza.infinitemovies.request.RequestListener;
import com.belviza.infinitemovies.util.LogUtil;

class ChannelAdCallback implements RequestListener<AdDataBean> {
    final NativeAdHolder holder;

    ChannelAdCallback(NativeAdHolder nativeAdHolder) {
        holder = nativeAdHolder;
    }

    @Override
    public void onPreRequest() {
    }

    @Override
    public void onRequestSuccess(int responseCode, AdDataBean adDataBeanResult) {
        onAdLoaded(responseCode, adDataBeanResult);
    }

    @Override
    public boolean onRequestFailed() {
        LogUtil.error("ChannelFrag", "!!!!!!!!!!!!!!"
                + "请求广告数据失败" + "!!!!!!!!!!!!!!");
        holder.onRequestAdDataFailed();
        return false;
    }

    public void onAdLoaded(int responseCode,
                           AdDataBean adDataBean) {
        LogUtil.error("ChannelFrag", "!!!!!!!!!!!!!!" + "AdDataBean："
                + adDataBean);
        // A null result keeps the holder's previous ad fields and skips refreshBannerAd.
        if (adDataBean != null) {
            LogUtil.error("ChannelFrag", "!!!!"
                    + "请求广告数据成功" + "!!!!");
            // The whole bean is kept on the holder as well as its three copied fields.
            holder.adData = adDataBean;
            // The image, URL and type are all set before refreshBannerAd is called.
            holder.bannerImageUrl = adDataBean.getAdImage();
            holder.bannerClickUrl = adDataBean.getAdUrl();
            holder.bannerAdType = adDataBean.getAdType();
            holder.refreshBannerAd();
        }
    }
}
