/*
 * Singleton built once at class load from the application instance, keeping two SharedPreferences
 * files. Sift data is stored with an "uptime" timestamp and is only returned while it is under 60
 * seconds old. Older data is removed on read. A separate file holds a one-shot first-launch flag
 * that flips to false the first time it is read.
 */
package com.belviza.infinitemovies.database;

import android.content.Context;
import android.content.SharedPreferences;

import com.belviza.infinitemovies.application.MoviesApplication;

/**
 * Stores sift data and the first-launch flag in shared preferences
 */
public class SiftDataStore {

    private static final String PREFS_NAME = "siftdata";
    private static final String FIRST_LAUNCH_PREFS = "firstlaunch";
    /**
     * Created eagerly, so MoviesApplication.getInstance() must already be available when this
     * class loads.
     */
    private static SiftDataStore INSTANCE = new SiftDataStore(MoviesApplication.getInstance());
    private Context context;

    public static SiftDataStore getInstance() {
        return INSTANCE;
    }

    private SiftDataStore(Context context) {
        this.context = context;
    }

    public void saveData(String data) {
        SharedPreferences mSharedPref = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mSharedPref.edit();
        editor.putString("siftdata", data);
        // Stored beside the data so getData can judge its age.
        editor.putLong("uptime", System.currentTimeMillis());
        editor.commit();
    }

    public String getData() {
        SharedPreferences mSharedPref = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mSharedPref.edit();
        long lastupdateTime = mSharedPref.getLong("uptime", 0);
        long diff = System.currentTimeMillis() - lastupdateTime;
        // Example: data saved at T and read at T+30000 is returned; read at T+60000 it is removed
        // and "" is returned. A zero uptime means nothing was saved. A negative diff, from the
        // clock going back, also counts as stale.
        if (lastupdateTime != 0 && diff >= 0 && diff < 60000) {
            return mSharedPref.getString("siftdata", "");
        }
        editor.remove("siftdata");
        editor.commit();
        return "";

    }

    public boolean isFirstLaunch() {
        SharedPreferences preferences = context.getSharedPreferences(FIRST_LAUNCH_PREFS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // Missing key defaults to true. The first call returns true and writes false, so every
        // later call returns false.
        boolean isFirstLaunch = preferences.getBoolean("firstlaunch", true);
        if (isFirstLaunch) {
            editor.putBoolean("firstlaunch", false);
            editor.commit();
        }
        return isFirstLaunch;
    }
}
