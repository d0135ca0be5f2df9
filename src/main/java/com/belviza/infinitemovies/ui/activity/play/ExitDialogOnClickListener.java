/*
 * Closes the dialog on any button, then has the controller stop playback, release the player and
 * CDE stream, and finish the activity.
 */
package com.belviza.infinitemovies.ui.activity.play;

import android.content.DialogInterface;

class ExitDialogOnClickListener implements DialogInterface.OnClickListener {
    final PlayLiveController controller;

    ExitDialogOnClickListener(PlayLiveController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        controller.exitForDialog();
    }
}
