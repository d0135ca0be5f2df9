package com.belviza.infinitemovies.push;

import android.os.Bundle;
import android.text.TextUtils;

import com.belviza.infinitemovies.util.UmengEvents;

public class PushTracker {

    /**
     * Reports a click on a push notification when the extras carry the push
     * flag, then clears the flag.
     */
    public static void reportPushClick(Bundle extras, String pageName) {
        // Clearing the flag in the same Bundle stops a second call with it from counting the click
        // again.
        if (null != extras && extras.containsKey("from_push_notification")
                && extras.getBoolean("from_push_notification")) {
            UmengEvents.postPushClick(pageName);
            extras.putBoolean("from_push_notification", false);
        }
    }

    /**
     * Reports the type of a received push.
     */
    public static void reportPushType(String type) {
        // Null-safe. A null type, "4", "5" and unknown types all report "other".
        if (TextUtils.equals(type, "1")) {
            UmengEvents.postPush("album");
        } else if (TextUtils.equals(type, "2")) {
            UmengEvents.postPush("theme");
        } else if (TextUtils.equals(type, "3")) {
            UmengEvents.postPush("link");
        } else {
            UmengEvents.postPush("other");
        }

    }
}
