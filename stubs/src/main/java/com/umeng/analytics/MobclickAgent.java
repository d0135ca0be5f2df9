// A stand-in for the Umeng analytics SDK (com.umeng.analytics.MobclickAgent), which no registry serves.
// It sends nothing anywhere: it records the events and page sessions it is given, in order, so a run can
// read them back (recordedEvents), and logs each one under the tag "MobclickAgent".
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MobclickAgent {

    private static final String TAG = "MobclickAgent";
    private static final List<String> events = new ArrayList<String>();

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

    /** The events recorded so far, oldest first, e.g. "event push {type=video}" or "resume ...MainActivity". */
    public static synchronized List<String> recordedEvents() {
        return new ArrayList<String>(events);
    }

    private static synchronized void record(String event) {
        events.add(event);
        Log.i(TAG, event);
    }
}
