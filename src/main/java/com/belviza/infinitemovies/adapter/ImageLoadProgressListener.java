/*
 * Hides one progress bar when an image load ends, whether it completes, fails or is cancelled; the
 * start of a load leaves the bar as it is.
 */
package com.belviza.infinitemovies.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class ImageLoadProgressListener implements ImageLoadingListener {
    private ProgressBar progressBar;

    public ImageLoadProgressListener(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Does not show the bar, so its visibility at the start comes from the layout or from earlier
     * state.
     */
    @Override
    public void onLoadingStarted(String imageUri, View view) {
    }
}
