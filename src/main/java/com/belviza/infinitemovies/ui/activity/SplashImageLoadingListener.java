/*
 * Tracks the loading of the splash ad image. When it completes, it logs the time taken, hides the
 * launch image and logo, shows the ad view, calls onAdImageShown and reports an ad-shown event to
 * two stats helpers. Cancellation or failure skips the ad and goes to the next page.
 */
package com.belviza.infinitemovies.ui.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.belviza.infinitemovies.stats.StatsApi;
import com.belviza.infinitemovies.util.LogUtil;
import com.belviza.infinitemovies.util.UmengEvents;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class SplashImageLoadingListener implements ImageLoadingListener {
    final SplashActivity activity;
    /**
     * On the System.currentTimeMillis clock, since the completion log subtracts it from that.
     */
    final long startTime;


    SplashImageLoadingListener(SplashActivity activity, long start) {
        this.activity = activity;
        startTime = start;
    }

    public void onLoadingCancelled(String imageUri, View view) {
        LogUtil.error(activity.tag, "on showAdImage and onLoadingCancelled called");
        // Cancellation is treated like failure: the ad is dropped and the splash moves on.
        activity.enterNextPage();
    }

    public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
        LogUtil.error(activity.tag, (new StringBuilder()).append("load ad use time is ").append
                (System.currentTimeMillis() - startTime).toString());
        LogUtil.error(activity.tag, "7-->on showAdImage and onLoadingComplete called");
        activity.launchImageView.setVisibility(View.GONE);
        activity.launchLogoView.setVisibility(View.GONE);
        activity.adImageView.setVisibility(View.VISIBLE);
        activity.onAdImageShown();
        StatsApi.reportAcode("41", "ad_start_show", activity);
        UmengEvents.postUmengEvent("ad_start_show");
    }

    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        LogUtil.error(activity.tag, "on showAdImage and onLoadingFailed called");
        activity.enterNextPage();
    }

    public void onLoadingStarted(String imageUri, View view) {
        LogUtil.error(activity.tag, (new StringBuilder()).append("start time is ").append(startTime)
                .toString());
        LogUtil.error(activity.tag, "6-->on showAdImage and onLoadingStarted called");
    }
}
