/*
 * Dismisses a dialog on the video detail screen on the first Back key press and lets every other
 * key pass through.
 */
package com.belviza.infinitemovies.ui.activity;

import android.content.DialogInterface;
import android.view.KeyEvent;

class VideoDialogKeyListener implements DialogInterface.OnKeyListener {
    final VideoDetailActivity activity;

    VideoDialogKeyListener(VideoDetailActivity videoDetailActivity) {
        this.activity = videoDetailActivity;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Repeat events from a held Back key are ignored; only the first, with repeat
                // count 0, dismisses the dialog.
                if (event.getRepeatCount() == 0) {
                    dialog.dismiss();
                }
                break;
            default:
                break;
        }
        // Returning false leaves the key unconsumed, so the dialog's own key handling still runs.
        return false;
    }
}
