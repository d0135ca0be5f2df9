/*
 * Click handler for DownloadActivity's edit control, acting only on the first tab: when the
 * download provider reports at least one completed download, it switches the download fragment
 * into edit mode and resets the bottom bar labels.
 */
package com.belviza.infinitemovies.ui.activity;

import android.view.View;

import com.belviza.infinitemovies.R;
import com.belviza.infinitemovies.application.MoviesApplication;
import com.belviza.infinitemovies.download.DownloadJob;

import java.util.ArrayList;

class DownloadCompletedClickListener implements View.OnClickListener {
    final DownloadActivity activity;

    DownloadCompletedClickListener(DownloadActivity downloadActivity) {
        activity = downloadActivity;
    }

    public void onClick(View v) {
        // currentTab is static on DownloadActivity, so this reads whichever tab the page-change
        // listener last recorded.
        if (DownloadActivity.currentTab == 0) {
            ArrayList<DownloadJob> completedDownloads = MoviesApplication.getInstance().getDownloadManager().getProvider().getCompletedDownloads();
            // A null or empty completed list leaves the screen unchanged, so edit mode cannot be
            // entered with nothing to select.
            if (completedDownloads != null && completedDownloads.size() > 0) {
                activity.downloadFragment.toggleEditMode(activity.editBar);
                activity.selectAllText.setText(R.string.select_all); //底部bar全选
                activity.countText.setText(R.string.download_delete);
                activity.countText.setTextColor(activity.getResources().getColor(R.color.c8));
            }
        } else if (DownloadActivity.currentTab == 1) {
        }
    }
}
