/*
 * Keeps one process-wide wrapper around the "bigdata" SharedPreferences file for reading and
 * writing strings. init must run first, as BigDataStats.init does with the application context.
 * getString returns an empty string for keys never written, and putString writes with commit.
 */
package com.belviza.infinitemovies.stats;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * preferences 本地存储
 */
public class BigDataPrefs {

    public static final String PREFS_NAME = "bigdata";
    public static final String AUID_PREFS_NAME = "auid";
    public static final String MAC_KEY = "mac";
    public static final String CACHE_KEY = "cache";
    public static final String ENV_REPORT_DATE_KEY = "env_report_date";

    /**
     * Null until init runs, so getInstance must not be used before BigDataStats.init.
     */
    private static BigDataPrefs instance;

    private Context context;

    private BigDataPrefs(Context context) {
        this.context = context;
    }

    public static BigDataPrefs getInstance() {
        return instance;
    }

    public static void init(Context context) {
        instance = new BigDataPrefs(context);
    }

    /**
     * Guards against a null Context passed to init.
     */
    private void checkInit() {
        if (context == null)
            throw new IllegalStateException("not yet init, call init(Context context) first.");
    }

    public String getString(String key) {
        checkInit();
        SharedPreferences sharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // Missing keys yield "" rather than null, which callers test with TextUtils.isEmpty.
        return sharedPreferences.getString(key, "");
    }

    public void putString(String key, String value) {
        checkInit();
        SharedPreferences sharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // commit writes synchronously, so the calling thread waits for storage before returning.
        sharedPreferences.edit().putString(key, value).commit();
    }
}
