/*
 * Dismiss handler that exits the whole application, however the dialog it is attached to was
 * closed.
 */
package com.belviza.infinitemovies.util;

import android.content.DialogInterface;

import com.belviza.infinitemovies.application.MoviesApplication;

class UpdateDismissListener implements DialogInterface.OnDismissListener {
    final AppUpdateChecker updater;

    UpdateDismissListener(AppUpdateChecker updater) {
        this.updater = updater;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        MoviesApplication.getInstance().exitApp(true);
    }
}
