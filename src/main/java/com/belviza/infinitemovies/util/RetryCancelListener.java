/*
 * Cancel handler that closes the dialog and calls onDismissed on the update listener when one is
 * set. Unlike the skip and later handlers, it leaves the static checking flag unchanged.
 */
package com.belviza.infinitemovies.util;

import android.content.DialogInterface;

class RetryCancelListener implements DialogInterface.OnClickListener {
    final AppUpdateChecker updater;

    RetryCancelListener(AppUpdateChecker updater) {
        this.updater = updater;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (updater.listener != null)
            updater.listener.onDismissed();
    }
}
