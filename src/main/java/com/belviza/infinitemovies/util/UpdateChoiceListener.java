/*
 * Closes the update dialog and maps the kind of update to a callback: "force" calls onLater,
 * "suggest" calls onSkip, and anything else calls onDismissed. Each callback runs only when a
 * listener is set.
 */
package com.belviza.infinitemovies.util;

import android.content.DialogInterface;
import android.os.Message;

class UpdateChoiceListener implements DialogInterface.OnClickListener {

    final AppUpdateChecker updater;

    UpdateChoiceListener(AppUpdateChecker updater) {
        this.updater = updater;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // updateInfo must be non-null here. Its url field is compared with the literal kinds
        // "force" and "suggest".
        if (updater.updateInfo.getUrl().equals("force")) {
            new Message();
            if (null != updater.listener) {
                updater.listener.onLater();
            }
        } else if (updater.updateInfo.getUrl().equals("suggest")) {
            new Message();
            if (null != updater.listener) {
                updater.listener.onSkip();
            }
        } else if (null != updater.listener) {
            updater.listener.onDismissed();
        }
    }

}
