/*
 * Passes the storage-change broadcast on to the settings activity's onSdCardChanged; any other
 * action, and a null intent or context, is ignored.
 */
package com.belviza.infinitemovies.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class SdCardChangeReceiver extends BroadcastReceiver {
    final SettingActivity activity;


    SdCardChangeReceiver(SettingActivity activity) {
        super();
        this.activity = activity;
    }

    public void onReceive(Context context, Intent intent) {
        // The constant comes first in the comparison, so a null action gives false instead of
        // throwing.
        if (intent != null && context != null && "com.funshion.video.sdchange".equals(intent
                .getAction())) {
            activity.onSdCardChanged();
        }
    }
}
