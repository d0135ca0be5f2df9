/*
 * Dismisses the dialog whichever of its buttons was pressed, and takes no further action on the
 * video detail screen.
 */
package com.belviza.infinitemovies.ui.activity;

import android.content.DialogInterface;

class VideoDialogDismissListener implements DialogInterface.OnClickListener {
    final VideoDetailActivity activity;

    VideoDialogDismissListener(VideoDetailActivity videoDetailActivity) {
        this.activity = videoDetailActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
