/*
 * Keeps one shared Toast so a new message replaces the one on screen instead of queueing another.
 * The first show call after start-up or after cancelToast creates it with that call's context and
 * duration. Later calls only change its text and show it again, so the length chosen at creation
 * stays in effect until cancelToast clears it.
 */
package com.belviza.infinitemovies.util;

import android.content.Context;
import android.widget.Toast;

/**
 * toast提示
 * 
 * 
 */
public class ToastUtil {

    /**
     * Shared by every show method. Null means the next call builds a fresh Toast.
     */
    private static Toast currentToast = null;

    public ToastUtil() {
    }

    /**
     * 终止toast
     */
    public static void cancelToast() {
        if (currentToast != null) {
            currentToast.cancel();
            // Clearing the reference lets the next call pick its own duration.
            currentToast = null;
        }
    }

    /**
     * 长时间显示的提示
     * 
     * @param context
     * @param resId
     *            错误提示文本
     */
    public static void showToast(Context context, int resId) {
        // A null context shows nothing.
        if (context != null) {
            // For example, showToast followed by showShortToast keeps the long duration, since the
            // second call only sets the text.
            if (null == currentToast) {
                currentToast = Toast.makeText(context, resId,
                        Toast.LENGTH_LONG);
            } else {
                currentToast.setText(resId);
            }
            currentToast.show();
        }
    }

    /**
     * 短时间显示的提示，带后缀
     * 
     * @param context
     * @param resId
     *            错误提示文本
     * @param suffix
     *            后缀
     */
    public static void showToastWithSuffix(Context context, int resId,
            int suffix) {
        if (context != null) {
            if (null == currentToast) {
                // The int suffix is appended as decimal text. Resource text "Page " with suffix 3
                // gives "Page 3".
                currentToast = Toast.makeText(context,
                        context.getText(resId).toString() + suffix,
                        Toast.LENGTH_SHORT);
            } else {
                String prefix = (String) context.getText(resId);
                String content = prefix + suffix;
                currentToast.setText(content);
            }
            currentToast.show();
        }
    }

    /**
     * 长时间显示的提示
     * 
     * @param context
     * @param text
     *            错误提示文本
     */
    public static void showToast(Context context, String text) {
        if (context != null) {
            if (null == currentToast) {
                currentToast = Toast.makeText(context, text,
                        Toast.LENGTH_LONG);
            } else {
                currentToast.setText(text);
            }
            currentToast.show();
        }
    }

    /**
     * 短时间显示的提示
     * 
     * @param context
     * @param resId
     *            错误提示文本
     */
    public static void showShortToast(Context context, int resId) {
        if (context != null) {
            if (null == currentToast) {
                currentToast = Toast.makeText(context, resId,
                        Toast.LENGTH_SHORT);
            } else {
                currentToast.setText(resId);
            }
            currentToast.show();
        }
    }

    /**
     * 指定时长的提示
     * 
     * @param context
     * @param resId
     *            错误提示文本
     * @param duration
     *            显示时长
     */
    public static void showToastWithDuration(Context context, int resId,
            int duration) {
        if (context != null) {
            if (null == currentToast) {
                // duration takes effect only when this call creates the Toast.
                currentToast = Toast.makeText(context, resId, duration);
            } else {
                currentToast.setText(resId);
            }
            currentToast.show();
        }
    }

    /**
     * 短时间显示的提示
     * 
     * @param context
     * @param text
     *            错误提示文本
     */
    public static void showShortToast(Context context, String text) {
        if (context != null) {
            if (null == currentToast) {
                currentToast = Toast.makeText(context, text,
                        Toast.LENGTH_SHORT);
            } else {
                currentToast.setText(text);
            }
            currentToast.show();
        }
    }

}
