/*
 * Dismisses a dialog on the first Back key press and lets every other key pass through.
 */
package com.belviza.infinitemovies.ui.activity;

import android.content.DialogInterface;
import android.view.KeyEvent;

class AddDownLoadKeyListener implements DialogInterface.OnKeyListener {
    final AddDownLoadActivity activity;

    AddDownLoadKeyListener(AddDownLoadActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // A held Back key sends repeat events; only the first one, with repeat count 0,
                // dismisses the dialog.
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
