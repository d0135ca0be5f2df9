package com.belviza.infinitemovies.dao;

import android.content.Context;
import android.content.SharedPreferences;

import com.belviza.infinitemovies.application.MoviesApplication;

/**
 * App settings kept in the "setting_relative_sharepreference" file.
 */
public class SettingsDao {

    private static SettingsDao instance;

    private SharedPreferences preferences;

    private SettingsDao(Context context) {
        preferences = context.getSharedPreferences("setting_relative_sharepreference",
                Context.MODE_PRIVATE);
    }

    public static synchronized SettingsDao getInstance() {
        if (instance == null) {
            instance = new SettingsDao(MoviesApplication.getInstance());
        }
        return instance;
    }

    /**
     * True only on the first call ever; the shortcut is then recorded as made.
     */
    public boolean needCreateShortcut() {
        if (preferences.getBoolean("shortcut_created", false)) {
            return false;
        }
        preferences.edit().putBoolean("shortcut_created", true).commit();
        return true;
    }
}
