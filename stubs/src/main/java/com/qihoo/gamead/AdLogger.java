// A stand-in for the ad wall SDK's AdLogger (the part of com.qihoo.gamead that the first commit lacks):
// writes to the Android log.
package com.qihoo.gamead;

import android.util.Log;

public class AdLogger {

    private AdLogger() {
    }

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void log(String tag, Throwable t) {
        Log.w(tag, t);
    }
}
