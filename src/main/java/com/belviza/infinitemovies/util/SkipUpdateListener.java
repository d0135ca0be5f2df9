/*
 * "Skip" handler: clears the static checking flag, closes the dialog and calls onSkip on the
 * update listener if one is set.
 */
package com.belviza.infinitemovies.util;

import android.content.DialogInterface;

class SkipUpdateListener implements DialogInterface.OnClickListener {
    final AppUpdateChecker updater;

    SkipUpdateListener(AppUpdateChecker updater) {
        this.updater = updater;
    }

    public void onClick(DialogInterface dialog, int which) {
        AppUpdateChecker.checking = false;
        dialog.dismiss();
        if (updater.listener != null) {
            updater.listener.onSkip();
        }
    }
}
