/*
 * Closes the dialog, then starts the download if update info is already known. Otherwise it first
 * fetches that info with UpdateInfoTask, using the checker's static context.
 */
package com.belviza.infinitemovies.util;

import android.content.DialogInterface;

class StartUpdateListener implements DialogInterface.OnClickListener {
    final AppUpdateChecker updater;

    StartUpdateListener(AppUpdateChecker updater) {
        this.updater = updater;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // updateInfo is filled in by UpdateInfoTask.handleResult, whose result then decides which
        // dialog appears.
        if (updater.updateInfo != null) {
            updater.startDownloadService();
        } else {
            UpdateInfoTask infoTask = new UpdateInfoTask(updater, AppUpdateChecker.appContext);
            infoTask.start();
        }
    }
}
