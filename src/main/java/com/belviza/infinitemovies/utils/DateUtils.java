/*
 * Formats the current date with a given pattern.
 */
package com.belviza.infinitemovies.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具
 */
public class DateUtils {

    /**
     * 按pattern格式化的当前日期, 例如 "yyyyMMdd" 得到 "20151201"
     */
    public static String getCurrentDate(String pattern) {
        // A new formatter per call keeps threads from sharing one; Locale.US keeps digits and
        // names the same on every device locale.
        return new SimpleDateFormat(pattern, Locale.US).format(new Date());
    }
}
