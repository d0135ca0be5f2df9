/*
 * Cancel button listener for the play history dialog that only closes the dialog and leaves the
 * selection and records as they are.
 */
package com.belviza.infinitemovies.ui.activity;

import android.content.DialogInterface;

class PlayHistoryCancelClickListener implements DialogInterface.OnClickListener {
    final PlayHistoryActivity activity;

    PlayHistoryCancelClickListener(PlayHistoryActivity playHistoryActivity) {
        this.activity = playHistoryActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
