/*
 * Confirm button listener for the play history dialog: it closes the dialog first and then has the
 * activity delete the currently selected records.
 */
package com.belviza.infinitemovies.ui.activity;

import android.content.DialogInterface;

class PlayHistoryConfirmClickListener implements DialogInterface.OnClickListener {
    final PlayHistoryActivity activity;

    PlayHistoryConfirmClickListener(PlayHistoryActivity playHistoryActivity) {
        this.activity = playHistoryActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.activity.deleteSelected();
    }
}
