/*
 * Caches one topic row's views: the content thumbnail and title, their container, and the three
 * banner targets (an image, a Google AdView and the layout that receives the Mvad banner).
 */
package com.belviza.infinitemovies.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

class TopicViewHolder {
    ImageView thumbnail;
    TextView title;
    RelativeLayout adContainer;
    ImageView adImage;
    AdView adView;
    LinearLayout adLayout;
    final TopicAdapter adapter;

    TopicViewHolder(TopicAdapter adapter) {
        this.adapter = adapter;
    }
}
