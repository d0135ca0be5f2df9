/*
 * Caches the four row views ChannelListAdapter looks up once per inflated row.
 */
package com.belviza.infinitemovies.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

class ChannelViewHolder {
    TextView titleView;
    TextView nameView;
    TextView extraView;
    LinearLayout container;

}
