package com.belviza.infinitemovies.ui.activity;

import android.content.DialogInterface;

class VideoDialogDismissListener implements DialogInterface.OnClickListener {
    final VideoDetailActivity activity;

    VideoDialogDismissListener(VideoDetailActivity videoDetailActivity) {
        this.activity = videoDetailActivity;
    }

    @Override
    public void onClick(DialogInterface arg0, int arg1) {
        // Any button only closes the dialog; nothing else changes.
        arg0.dismiss();
    }
}
