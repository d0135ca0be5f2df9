/*
 * Static logging helpers that pass each tag and message unchanged to the android.util.Log call of
 * the same level.
 */
package com.letv.pp.func;

import android.util.Log;

/**
 * cde 的日志输出
 */
public class LogTool {

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
