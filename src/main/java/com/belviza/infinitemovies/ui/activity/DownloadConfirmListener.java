/*
 * Holds every argument for AddDownLoadActivity.addDownload until the user confirms. On click it
 * saves "is_downloadcan_3g" as true, adds the download, shows the result for that position and
 * closes the dialog.
 */
package com.belviza.infinitemovies.ui.activity;

import android.content.DialogInterface;
import android.util.SparseArray;

import com.belviza.infinitemovies.model.VideoItem;

class DownloadConfirmListener implements DialogInterface.OnClickListener {
    final AddDownLoadActivity activity;
    final int position;
    final SparseArray keywordMatches;
    final String mid;
    final VideoItem video;
    final String site;
    final int addTime;

    DownloadConfirmListener(AddDownLoadActivity activity, int position, SparseArray keywordMatches, String mid,
                            VideoItem video, String site, int addTime) {
        this.activity = activity;
        this.position = position;
        this.keywordMatches = keywordMatches;
        this.mid = mid;
        this.video = video;
        this.site = site;
        this.addTime = addTime;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The flag is saved before the download is added, so it stays stored even if adding fails.
        activity.taskManager.saveFlag(true, activity.settingsEditor, "is_downloadcan_3g");
        activity.addDownload(position, keywordMatches, mid, video, site, addTime);
        activity.showAddResult(position);
        dialog.dismiss();
    }
}
