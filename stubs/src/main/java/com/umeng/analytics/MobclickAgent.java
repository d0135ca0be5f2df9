// A stand-in for the Umeng analytics SDK (com.umeng.analytics.MobclickAgent), which no registry serves.
// It sends nothing anywhere: it logs the events and page sessions it is given under the tag "MobclickAgent".
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class MobclickAgent {

    private static final String TAG = "MobclickAgent";

    private MobclickAgent() {
    }

    public static void onEvent(Context context, String eventId) {
        record("event " + eventId);
    }

    public static void onEvent(Context context, String eventId, Map<String, String> map) {
        record("event " + eventId + " " + map);
    }

    public static void onResume(Context context) {
        record("resume " + context.getClass().getName());
    }

    public static void onPause(Context context) {
        record("pause " + context.getClass().getName());
    }

    private static void record(String event) {
        Log.i(TAG, event);
    }
}
