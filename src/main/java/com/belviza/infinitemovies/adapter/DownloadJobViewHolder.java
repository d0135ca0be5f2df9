/*
 * Holds the widgets of one download row. DownloadJobAdapter fills it, and listeners such as
 * ToggleJobOnClickListener update actionButton and infoText on it directly.
 */
package com.belviza.infinitemovies.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

/**
 * Views of one row of DownloadJobAdapter, kept in the row's tag.
 */
public class DownloadJobViewHolder {
    /**
     * The adapter that built this holder, which is set once at construction.
     */
    final DownloadJobAdapter adapter;

    TextView title;
    TextView sizeText;
    TextView infoText;
    ProgressBar progressBar;
    RelativeLayout container;
    Button actionButton;
    ToggleButton selectToggle;
    LinearLayout checkLayout;
    ImageView thumbnail;

    DownloadJobViewHolder(DownloadJobAdapter adapter) {
        this.adapter = adapter;
    }
}
