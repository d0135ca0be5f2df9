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
     * One Toast shared by every method here. Its duration and context are fixed by whichever call
     * created it.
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
            currentToast = null;
        }
    }

    /**
     * 长时间显示的提示
     * 
     * @param context
     * @param errornumber
     *            错误提示文本
     */
    public static void showToast(Context context, int errornumber) {
        // A null context does nothing.
        if (context != null) {
            // Reuse only swaps the text, so LENGTH_LONG applies only when this call creates the
            // toast.
            if (null == currentToast) {
                currentToast = Toast.makeText(context, errornumber,
                        Toast.LENGTH_LONG);
            } else {
                currentToast.setText(errornumber);
            }
            currentToast.show();
        }
    }

    /**
     * 短时间显示的提示，带后缀
     * 
     * @param context
     * @param errornumber
     *            错误提示文本
     * @param suffix
     *            后缀
     */
    public static void showToastWithSuffix(Context context, int errornumber,
            int suffix) {
        if (context != null) {
            if (null == currentToast) {
                // suffix is an int appended as decimal digits, e.g. text "Done " and 3 gives "Done
                // 3".
                currentToast = Toast.makeText(context,
                        context.getText(errornumber).toString() + suffix,
                        Toast.LENGTH_SHORT);
            } else {
                String prefix = (String) context.getText(errornumber);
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
     * @param errorstr
     *            错误提示文本
     */
    public static void showToast(Context context, String errorstr) {
        if (context != null) {
            if (null == currentToast) {
                currentToast = Toast.makeText(context, errorstr,
                        Toast.LENGTH_LONG);
            } else {
                currentToast.setText(errorstr);
            }
            currentToast.show();
        }
    }

    /**
     * 短时间显示的提示
     * 
     * @param context
     * @param number
     *            错误提示文本
     */
    public static void showLongToast(Context context, int number) {
        if (context != null) {
            if (null == currentToast) {
                currentToast = Toast.makeText(context, number,
                        Toast.LENGTH_SHORT);
            } else {
                currentToast.setText(number);
            }
            currentToast.show();
        }
    }

    /**
     * 指定时长的提示
     * 
     * @param context
     * @param number
     *            错误提示文本
     * @param duration
     *            显示时长
     */
    public static void showToastWithDuration(Context context, int number,
            int duration) {
        if (context != null) {
            if (null == currentToast) {
                // duration takes effect only when this call creates the toast.
                currentToast = Toast.makeText(context, number, duration);
            } else {
                currentToast.setText(number);
            }
            currentToast.show();
        }
    }

    /**
     * 短时间显示的提示
     * 
     * @param context
     * @param errorstr
     *            错误提示文本
     */
    public static void showLongToast(Context context, String errorstr) {
        if (context != null) {
            if (null == currentToast) {
                currentToast = Toast.makeText(context, errorstr,
                        Toast.LENGTH_SHORT);
            } else {
                currentToast.setText(errorstr);
            }
            currentToast.show();
        }
    }

}
