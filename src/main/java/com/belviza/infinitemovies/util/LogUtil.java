/*
 * Thin wrappers over android.util.Log with a default tag and short aliases.
 */
package com.belviza.infinitemovies.util;

import android.util.Log;

/**
 * 日志工具
 */
public class LogUtil {

    private static final String DEFAULT_TAG = "infinitemovies";

    public static void debug(String msg) {
        debug(DEFAULT_TAG, msg);
    }

    public static void debug(String tag, String msg) {
        // String.valueOf makes a null message log as "null".
        Log.d(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        debug(tag, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        error(tag, msg);
    }

    /**
     * 打印从start到现在的耗时(毫秒)
     */
    public static void logTime(String tag, long start) {
        // Example: a start taken 250 ms earlier logs "time: 250ms".
        debug(tag, "time: " + (System.currentTimeMillis() - start) + "ms");
    }
}
