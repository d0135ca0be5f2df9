/*
 * Click listener for DownloadJobActivity whose handler has an empty body, so attaching it consumes
 * taps without any effect.
 */
package com.belviza.infinitemovies.ui.activity;

import android.view.View;

class DownloadJobNoopClickListener implements View.OnClickListener {
    final DownloadJobActivity activity;

    DownloadJobNoopClickListener(DownloadJobActivity jobActivity) {
        activity = jobActivity;
    }

    public void onClick(View v) {
    }
}
