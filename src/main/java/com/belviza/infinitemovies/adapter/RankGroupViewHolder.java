package com.belviza.infinitemovies.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Caches a rank row's header, its first-entry views and the container for entry views built at
 * bind time.
 */
class RankGroupViewHolder {
    TextView titleView;
    TextView firstTitleView;
    ImageView coverView;
    LinearLayout listContainer;
    RelativeLayout firstItemLayout;
    RelativeLayout header;

}
