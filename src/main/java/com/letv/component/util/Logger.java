/*
 * Info logging with a caller-chosen tag.
 */
package com.letv.component.util;

import android.util.Log;

public class Logger {

    public static void info(String tag, String msg) {
        // String.valueOf passes a null message as the text "null".
        Log.i(tag, String.valueOf(msg));
    }
}
