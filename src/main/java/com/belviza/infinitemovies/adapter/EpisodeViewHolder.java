/*
 * Holds the row views EpisodeListAdapter looks up once per inflated row.
 */
package com.belviza.infinitemovies.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

class EpisodeViewHolder {
    TextView titleView;
    TextView nameView;
    TextView extraView;
    LinearLayout container;

}
