/*
 * Opens the market through the update checker first, then closes the dialog.
 */
package com.belviza.infinitemovies.util;

import android.content.DialogInterface;

class RetryClickListener implements DialogInterface.OnClickListener {
    final AppUpdateChecker updater;

    RetryClickListener(AppUpdateChecker updater) {
        this.updater = updater;
    }

    public void onClick(DialogInterface dialog, int which) {
        updater.openMarket();
        dialog.dismiss();
    }
}
