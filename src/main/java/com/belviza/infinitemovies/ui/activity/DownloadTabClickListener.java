/*
 * Tab click handler for DownloadActivity: only a tap on the downloading tab selects tab 1, and any
 * other view id is ignored.
 */
package com.belviza.infinitemovies.ui.activity;

import android.view.View;

import com.belviza.infinitemovies.R;

class DownloadTabClickListener implements View.OnClickListener {
    final DownloadActivity activity;

    DownloadTabClickListener(DownloadActivity downloadActivity) {
        activity = downloadActivity;
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.download_ing_tab_id:
                activity.selectTab(1);
                break;
            default:break;
        }
    }
}
