package com.letv.component.core.net;

import android.util.Log;

/**
 * Log of the network component, under one tag.
 */
public class NetLog {

    private static final String TAG = "LetvNet";

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
