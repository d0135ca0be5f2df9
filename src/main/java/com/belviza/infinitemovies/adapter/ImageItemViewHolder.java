package com.belviza.infinitemovies.adapter;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Caches a row's cover, title, badge and progress bar, found once per inflated row.
 */
class ImageItemViewHolder {
    ImageView coverView;
    TextView titleView;
    ImageView badgeView;
    ProgressBar progressBar;

}
