package com.belviza.infinitemovies.ui.activity;

import android.content.DialogInterface;
import android.util.SparseArray;

import com.belviza.infinitemovies.model.VideoItem;

class DownloadConfirmListener implements DialogInterface.OnClickListener {
    final AddDownLoadActivity activity;
    final int index;
    final SparseArray array;
    final String title;
    final VideoItem video;
    final String name;
    final int type;

    DownloadConfirmListener(AddDownLoadActivity activity, int index, SparseArray array, String title,
                            VideoItem video, String name, int type) {
        this.activity = activity;
        this.index = index;
        this.array = array;
        this.title = title;
        this.video = video;
        this.name = name;
        this.type = type;
    }

    /**
     * Confirming sets is_downloadcan_3g to true before the download is added, then shows the
     * result and closes the dialog.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.taskManager.saveFlag(true, activity.settingsEditor, "is_downloadcan_3g");
        activity.addDownload(index, array, title, video, name, type);
        activity.showAddResult(index);
        dialog.dismiss();
    }
}
