/*
 * Forwards a click on the native ad image to the first ad held in the fragment's nativeAds list.
 */
package com.belviza.infinitemovies.ui.fragment;

import android.view.View;

class AdClickListener implements View.OnClickListener{
	private final RecommendFragment fragment;
    AdClickListener(RecommendFragment recommendFragment) {
        this.fragment = recommendFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.nativeAds.get(0).onAdClicked();
    }
}
