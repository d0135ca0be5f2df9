/*
 * Dialog button handler that closes the dialog and then asks the update checker to start its
 * download service.
 */
package com.belviza.infinitemovies.util;

import android.content.DialogInterface;

class ContinueClickListener implements DialogInterface.OnClickListener {
    final AppUpdateChecker updater;

    ContinueClickListener(AppUpdateChecker updater) {
        this.updater = updater;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        updater.startDownloadService();
    }
}
