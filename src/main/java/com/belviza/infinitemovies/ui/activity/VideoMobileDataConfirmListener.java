/*
 * Acts as the positive button of the mobile data download prompt. It records in preferences that
 * downloads over 3G are allowed, queues the download captured at construction, marks that episode
 * as clicked, and closes the dialog.
 */
package com.belviza.infinitemovies.ui.activity;

import android.content.DialogInterface;
import android.util.SparseArray;

import com.belviza.infinitemovies.model.VideoItem;

class VideoMobileDataConfirmListener implements DialogInterface.OnClickListener {
    final VideoDetailActivity activity;

    /**
     * Every argument is kept as given and passed unchanged to addToDownloadQueue. status may be
     * null, as the first-video callers pass.
     */
    final int index;
    final SparseArray status;
    final String mid;
    final VideoItem video;
    final String site;
    final int addTime;

    VideoMobileDataConfirmListener(VideoDetailActivity videoDetailActivity, int index, SparseArray status, String mid, VideoItem video, String site, int addTime) {
        this.activity = videoDetailActivity;
        this.index = index;
        this.status = status;
        this.mid = mid;
        this.video = video;
        this.site = site;
        this.addTime = addTime;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.downloadHelper.putBoolean(true,
                activity.preferencesEditor,
                "is_downloadcan_3g");
        activity.addToDownloadQueue(
                this.index, this.status,
                this.mid, this.video,
                this.site, this.addTime);
        // The same index that was queued is the one marked as clicked.
        activity.notifyEpisodeClicked(this.index);
        dialog.dismiss();
    }
}
