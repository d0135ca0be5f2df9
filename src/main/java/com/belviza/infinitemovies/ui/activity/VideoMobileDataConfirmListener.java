package com.belviza.infinitemovies.ui.activity;

import android.content.DialogInterface;
import android.util.SparseArray;

import com.belviza.infinitemovies.model.VideoItem;

/**
 * Holds the arguments of one pending download so they are replayed unchanged once the user agrees.
 */
class VideoMobileDataConfirmListener implements DialogInterface.OnClickListener {
    final VideoDetailActivity activity;

    final int index;
    final SparseArray array;
    final String title;
    final VideoItem video;
    final String name;
    final int type;

    VideoMobileDataConfirmListener(VideoDetailActivity videoDetailActivity, int index, SparseArray array, String title, VideoItem video, String name, int type) {
        this.activity = videoDetailActivity;
        this.index = index;
        this.array = array;
        this.title = title;
        this.video = video;
        this.name = name;
        this.type = type;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The consent is saved under "is_downloadcan_3g" before queuing. The dialog is dismissed
        // last, after the episode is marked.
        activity.downloadHelper.putBoolean(true,
                activity.preferencesEditor,
                "is_downloadcan_3g");
        activity.addToDownloadQueue(
                this.index, this.array,
                this.title, this.video,
                this.name, this.type);
        activity.notifyEpisodeClicked(this.index);
        dialog.dismiss();
    }
}
