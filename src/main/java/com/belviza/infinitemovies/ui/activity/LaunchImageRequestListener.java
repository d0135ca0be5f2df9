/*
 * Receives the launch-image response for the splash screen. On success it loads the given default
 * image, or shows the built-in one when none is given. It sets the lite-app flag from the cities
 * field and, after SplashActivity.launchDelay, applies the ad settings. Those settings either show
 * the ad image or move on to the next page. A null response or a failed request goes to
 * onLaunchRequestFailed.
 */
package com.belviza.infinitemovies.ui.activity;

import android.os.Handler;
import android.text.TextUtils;

import com.belviza.infinitemovies.model.LaunchImageData;
import com.belviza.infinitemovies.request.RequestListener;
import com.belviza.infinitemovies.util.LiteAppManager;
import com.belviza.infinitemovies.util.LogUtil;
import com.letv.http.bean.LetvResponse;

class LaunchImageRequestListener implements RequestListener {
    final SplashActivity activity;


    LaunchImageRequestListener(SplashActivity activity) {
        this.activity = activity;
    }

    /**
     * Copies the ad fields onto the activity and keeps the earlier value wherever a field of the
     * data is empty. Then it picks the ad or the next page; isShowAd ends false when no ad image
     * URL is known, whatever configureAd set.
     */
    final void applyLaunchData(LaunchImageData launchData) {
        if (!TextUtils.isEmpty(launchData.getExtendImage())) {
            LogUtil.error(activity.tag, (new StringBuilder()).append("4-->request ad_image url is ")
                    .append(launchData.getExtendImage()).toString());
            activity.adImageUrl = launchData.getExtendImage();
        }
        activity.configureAd(launchData.getAdType(), activity.adPrimary, activity.adSecondary);
        if (TextUtils.isEmpty(activity.adImageUrl))
            activity.isShowAd = false;
        if (!TextUtils.isEmpty(launchData.getAdUrl()))
            activity.adUrl = launchData.getAdUrl();
        if (!TextUtils.isEmpty(launchData.getAdTime()))
            activity.adTime = Integer.valueOf(launchData.getAdTime());
        LogUtil.error(activity.tag, (new StringBuilder()).append("isShowAd is ").append(activity.isShowAd).toString());
        if (activity.isShowAd) {
            activity.showAdImage();
        } else {
            activity.enterNextPage();
        }
    }

    public void onLaunchDataLoaded(int pageIndex, LaunchImageData launchData) {
        LogUtil.error(activity.tag, (new StringBuilder()).append("2-->LaunchImageData：").append
                (launchData).toString());
        if (launchData != null) {
            if (!TextUtils.isEmpty(launchData.getDefaultImage())) {
                String imageUrl = launchData.getDefaultImage();
                LogUtil.error(activity.tag, (new StringBuilder()).append("3-->request launch_image url is ")
                        .append(imageUrl).toString());
                activity.loadLaunchImage(imageUrl);
            } else {
                activity.showDefaultImage();
            }
            (new Handler()).postDelayed(new LaunchImageDelayRunnable(this, launchData), SplashActivity.launchDelay);
            // Only the exact string "1" enables the lite app; a null, empty or any other value
            // disables it.
            if (!TextUtils.isEmpty(launchData.getCitiesExtra()) && launchData
                    .getCitiesExtra().equals("1")) {
                LiteAppManager.getInstance().setLiteAppEnabled(true);
            } else {
                LiteAppManager.getInstance().setLiteAppEnabled(false);
            }
        } else {
            LogUtil.error(activity.tag, "parser fail");
            activity.onLaunchRequestFailed();
        }
    }

    public void onPreRequest() {
    }

    public boolean onRequestFailed() {
        LogUtil.error(activity.tag, "\u8BF7\u6C42\u5931\u8D25");
        activity.onLaunchRequestFailed();
        return false;
    }

    public void onRequestSuccess(int pageIndex, LetvResponse data) {
        // A null response casts to null and takes the failure branch in onLaunchDataLoaded.
        onLaunchDataLoaded(pageIndex, (LaunchImageData) data);
    }
}
