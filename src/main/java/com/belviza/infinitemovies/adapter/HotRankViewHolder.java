package com.belviza.infinitemovies.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Caches one grid cell's views; badgeView stays null until a top-three position is bound.
 */
class HotRankViewHolder {
    ImageView coverView;
    TextView titleView;
    TextView subtitleView;
    RelativeLayout badgeContainer;
    TextView badgeView;

}
