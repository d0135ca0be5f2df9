/*
 * Button handler that closes the dialog, tells the update listener (if any) that it was dismissed,
 * and then still starts the download service.
 */
package com.belviza.infinitemovies.util;

import android.content.DialogInterface;

class DialogCloseListener implements DialogInterface.OnClickListener {
    final AppUpdateChecker updater;

    DialogCloseListener(AppUpdateChecker updater) {
        this.updater = updater;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (updater.listener != null) {
            updater.listener.onDismissed();
        }

        updater.startDownloadService();
    }
}
