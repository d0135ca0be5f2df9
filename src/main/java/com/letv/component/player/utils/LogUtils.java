/*
 * Debug logging under one fixed tag.
 */
package com.letv.component.player.utils;

import android.util.Log;

/**
 * 播放组件的日志
 */
public class LogUtils {

    private static final String TAG = "letv_player";

    public static void log(String msg) {
        Log.d(TAG, msg);
    }
}
