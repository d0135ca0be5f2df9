/*
 * Reports a click on the first native ad held by the activity; nativeAds must contain at least one
 * ad, as VideoNativeAdListener adds them.
 */
package com.belviza.infinitemovies.ui.activity;

import android.view.View;

class VideoAdClickListener implements View.OnClickListener {
    final VideoDetailActivity activity;

    VideoAdClickListener(VideoDetailActivity videoDetailActivity) {
        this.activity = videoDetailActivity;
    }

    @Override
    public void onClick(View v) {
        activity.nativeAds.get(0).onAdClicked();
    }
}
