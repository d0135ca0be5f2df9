/*
 * Hides the detail screen's progress bar once an image load ends, whether it completes, fails or
 * is cancelled.
 */
package com.belviza.infinitemovies.ui.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class VideoImageLoadingListener implements ImageLoadingListener {
    final VideoDetailActivity activity;

    VideoImageLoadingListener(VideoDetailActivity videoDetailActivity) {
        this.activity = videoDetailActivity;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {

    }

    @Override
    public void onLoadingFailed(String imageUri, View view,
            FailReason failReason) {
        // A failure hides the bar just as success does, so a broken image does not leave the bar
        // showing.
        activity.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onLoadingComplete(String imageUri, View view,
            Bitmap loadedImage) {
        activity.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        activity.progressBar.setVisibility(View.GONE);
    }
}
