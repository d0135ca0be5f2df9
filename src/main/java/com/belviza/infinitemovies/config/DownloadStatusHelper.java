/*
 * Reads and writes download and push settings in a private SharedPreferences file, through a
 * lazily created shared instance bound to the application. Every write calls commit, so the value
 * is on disk when the call returns. Keys never written fall back to these defaults: push enabled,
 * a 3600-second interval, last push time 0 and state 0.
 */
package com.belviza.infinitemovies.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.belviza.infinitemovies.application.MoviesApplication;

/**
 * Settings kept in the "setting_relative_sharepreference" file: the download and push switches,
 * the push interval (seconds) and the time of the last push request.
 */
public class DownloadStatusHelper {

    private static final String PREFERENCES = "setting_relative_sharepreference";
    /**
     * 3600 seconds, one hour, returned until setPushInterval stores another value.
     */
    private static final int DEFAULT_PUSH_INTERVAL = 3600;

    private static DownloadStatusHelper instance;

    private SharedPreferences preferences;

    public DownloadStatusHelper(Context context) {
        preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    /**
     * synchronized so that two threads cannot both see null and build two instances.
     */
    public static synchronized DownloadStatusHelper getInstance() {
        if (instance == null) {
            instance = new DownloadStatusHelper(MoviesApplication.getInstance());
        }
        return instance;
    }

    /**
     * Commits the editor it is given, so any changes already pending on that editor are written as
     * well.
     */
    public void putBoolean(boolean value, SharedPreferences.Editor editor, String key) {
        editor.putBoolean(key, value);
        editor.commit();
    }

    public void saveFlag(boolean value, SharedPreferences.Editor editor, String key) {
        putBoolean(value, editor, key);
    }

    /**
     * Answer of the mobile-network download question.
     */
    void onConfirm(boolean confirmed) {
        // Stored under is_downloadcan_3g; this class has no getter for that key.
        putBoolean(confirmed, preferences.edit(), "is_downloadcan_3g");
    }

    public boolean isPushEnabled() {
        return preferences.getBoolean("is_push_enabled", true);
    }

    public int getPushInterval() {
        return preferences.getInt("push_interval", DEFAULT_PUSH_INTERVAL);
    }

    public void setPushInterval(int interval) {
        preferences.edit().putInt("push_interval", interval).commit();
    }

    public long getLastPushTime() {
        // Stays 0 until setLastPushTime is first called.
        return preferences.getLong("last_push_time", 0);
    }

    public void setLastPushTime(long time) {
        preferences.edit().putLong("last_push_time", time).commit();
    }

    public int getState() {
        // Only read here; this class never writes the state key.
        return preferences.getInt("state", 0);
    }
}
