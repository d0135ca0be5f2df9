package com.belviza.infinitemovies.adapter;

import android.widget.TextView;
import android.widget.ToggleButton;

/**
 * Caches a history row's toggle and three text views after inflation.
 */
class PlayHistoryViewHolder {
    ToggleButton checkBox;
    TextView titleView;
    TextView dateView;
    TextView durationView;

}
