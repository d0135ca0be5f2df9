package com.belviza.infinitemovies.ui.fragment;

import android.view.View;

class NativeAdHolderClickListener implements View.OnClickListener {
    final NativeAdHolder holder;

    NativeAdHolderClickListener(NativeAdHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {

        // Only the first entry of holder.nativeAds receives the click, and an empty list throws.
        holder.nativeAds.get(0).onAdClicked();

    }
}
