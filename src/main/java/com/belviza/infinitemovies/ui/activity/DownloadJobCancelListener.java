/*
 * Dialog button handler that simply dismisses the dialog it belongs to.
 */
package com.belviza.infinitemovies.ui.activity;

import android.content.DialogInterface;

class DownloadJobCancelListener implements DialogInterface.OnClickListener {
    final DownloadJobActivity activity;

    DownloadJobCancelListener(DownloadJobActivity jobActivity) {
        activity = jobActivity;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
