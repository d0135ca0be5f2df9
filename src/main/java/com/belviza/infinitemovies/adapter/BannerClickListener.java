/*
 * Forwards a click on the topic banner image to the first native ad loaded into
 * TopicAdapter.nativeAds.
 */
package com.belviza.infinitemovies.adapter;

import android.view.View;

class BannerClickListener implements View.OnClickListener {
    final TopicAdapter adapter;

    BannerClickListener(TopicAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        adapter.nativeAds.get(0).onAdClicked();
    }
}
