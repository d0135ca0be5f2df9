/*
 * Keeps per-menu history in the private "lottery" preferences and uses it to decide whether a
 * StreamConfig menu or its pop-up should appear. Entry and pop days are stored as yyyyMMdd strings
 * under keys that end with the menu name. The menu's stream-type kind chooses the rule: kind 0
 * allows once per device, kind 1 once per day, and kind 2 once per day for the menu but every time
 * for the pop-up. Only level-1 menus qualify. A separate flag records whether device info has been
 * posted.
 */
package com.belviza.infinitemovies.lottery;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.belviza.infinitemovies.application.MoviesApplication;
import com.belviza.infinitemovies.model.StreamConfig;
import com.belviza.infinitemovies.utils.DateUtils;
import com.belviza.infinitemovies.util.LogUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class LotteryManager {
    private static final String PREFS_NAME = "lottery";
    private static final String DATE_PATTERN = "yyyyMMdd";

    /**
     * Built once, when the class first loads, with the application instance as its context; every
     * caller shares this one object.
     */
    private static LotteryManager instance = new LotteryManager(MoviesApplication.getInstance());
    private Context context;

    private LotteryManager(Context context) {
        this.context = context;
    }

    public static LotteryManager getInstance() {
        return instance;
    }

    /**
     * Returns false until markDevicePosted has run on this install, because the flag defaults to
     * false.
     */
    public boolean isDevicePosted() {
        SharedPreferences preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return preferences.getBoolean("device_info_posted", false);
    }

    public void markDevicePosted() {
        SharedPreferences preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // commit writes synchronously, and its boolean result is ignored.
        preferences.edit().putBoolean("device_info_posted", true).commit();
    }

    /**
     * Compares today's yyyyMMdd string with the saved one, so a stored "never" or an earlier day
     * gives false.
     */
    public boolean isEnteredToday(StreamConfig menu) {
        String currentTime = DateUtils.getCurrentDate(DATE_PATTERN);
        String oldTime = getLastEnteredTime(menu);
        return TextUtils.equals(currentTime, oldTime);
    }

    public String getLastEnteredTime(StreamConfig menu) {
        SharedPreferences preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // The key is the prefix joined to the menu name, so menus with the same name share one
        // record; "never" means saveEnteredTime has not run for that name.
        String oldTime = preferences.getString("last_entered_time" + menu.getName(), "never");
        LogUtil.debug(PREFS_NAME, "menu get oldTime:" + oldTime);
        return oldTime;
    }

    public void saveEnteredTime(StreamConfig menu) {
        SharedPreferences preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();

        SimpleDateFormat format = new SimpleDateFormat(DATE_PATTERN, Locale.US);
        String currentTime = format.format(new Date());
        LogUtil.debug(PREFS_NAME, "menu set currentTime:" + currentTime);
        editor.putString("last_entered_time" + menu.getName(), currentTime);
        editor.commit();
    }


    /**
     * Always overwrites the stored pop day with today and returns the previous value, or
     * "never_trigged" on the first call, so each call uses up one check.
     */
    public String recordPopTime(StreamConfig menu) {
        SharedPreferences preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        String currentTime = DateUtils.getCurrentDate(DATE_PATTERN);
        String oldTime = preferences.getString("last_pop_time" + menu.getName(), "never_trigged");
        editor.putString("last_pop_time" + menu.getName(), currentTime);
        editor.commit();
        return oldTime;
    }


    /**
     * This has a side effect: for level-1 menus with a stream type, the frequency check stores
     * today's pop day, so a kind 1 menu returns true once and then false for the rest of that day.
     */
    public boolean shouldShowPopWin(StreamConfig menu) {
        if (menu.getStreamType() == null) {
            return false;
        }
        return menu.getLevel() == 1 && shouldShowPopByFrequency(menu);
    }

    public boolean shouldShowMenu(StreamConfig menu) {
        if (menu.getLevel() == 1) {
            // Kinds other than 0, 1 and 2, and menus at any other level, fall through to false.
            switch (menu.getStreamType().getKind()) {
                case 0:
                    //每人限制一次
                    String lastTime = getLastEnteredTime(menu);
                    // Kind 0 is shown until saveEnteredTime has stored any day for this menu name.
                    return TextUtils.equals("never", lastTime);
                case 1:
                case 2:
                    //每日每人限制一次
                    boolean isAlreadyEnter = isEnteredToday(menu);
                    return !isAlreadyEnter;
            }
        }
        return false;
    }

    private boolean shouldShowPopByFrequency(StreamConfig menu) {
        String currentTime = DateUtils.getCurrentDate(DATE_PATTERN);
        // Each listed kind stores today's pop day before returning, so the stored value is today
        // once this has run for any of them.
        switch (menu.getStreamType().getKind()) {
            case 0:
                //每人一次
                String oldTime = recordPopTime(menu);
                return TextUtils.equals("never_trigged", oldTime);
            case 1:
                //每日一次
                String oldTime2 = recordPopTime(menu);
                // True whenever the previous pop day differs from today, including the first call,
                // when "never_trigged" comes back.
                return !(TextUtils.equals(currentTime, oldTime2));
            case 2:
                // Kind 2 still stores the day but always returns true.
                recordPopTime(menu);
                return true;
        }
        return false;
    }

}
