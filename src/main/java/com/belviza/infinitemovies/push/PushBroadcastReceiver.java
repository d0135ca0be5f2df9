/*
 * Handles the push broadcast action by checking the stored push setting and then either scheduling
 * or cancelling PushService's alarm; any other action is only logged.
 */
package com.belviza.infinitemovies.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.belviza.infinitemovies.config.DownloadStatusHelper;
import com.belviza.infinitemovies.util.LogUtil;

public class PushBroadcastReceiver extends BroadcastReceiver {

    public static final String ACTION_PUSH = "com.kuaikan.PUSH";
    public static final String TAG = "PushBroadcastReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (context == null || intent == null) {
            return;
        }

        String action = intent.getAction();
        if (TextUtils.isEmpty(action))
            return;

        LogUtil.info(TAG, "action == " + action);

        // Other actions fall through after logging; scheduleAlarm repeats this enabled check
        // itself.
        if (ACTION_PUSH.equals(action)) {
            if (DownloadStatusHelper.getInstance().isPushEnabled()) {
                PushService.scheduleAlarm(context);
            } else {
                PushService.cancelAlarm(context);
            }
        }
    }
}
