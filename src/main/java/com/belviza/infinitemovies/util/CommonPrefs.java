/*
 * Reads and writes string and boolean values in the single private preferences file "commonsp",
 * fetching the SharedPreferences by name on each call.
 */
package com.belviza.infinitemovies.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 公共属性SharedPreferences文件
 * 
 */
public class CommonPrefs {
    
    private static final String PREFS_NAME = "commonsp";
    
    /**
     * 分享的状态
     */
    public final static String SHARE_GUIDE_FLAG = "shareguideflag";
    /**
     * Holds the same text as SHARE_GUIDE_FLAG, so both constants refer to one preference entry.
     */
    public final static String SHARE_GUIDE_FLAG_KEY = "shareguideflag";
    
    public static void putString(Context context, String key, String value){
        SharedPreferences sp = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, value);
        // commit writes synchronously on the calling thread, and its boolean result is ignored.
        editor.commit();
    } 
    
    public static void putBoolean(Context context, String key, boolean value){
        SharedPreferences sp = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(key, value);
        editor.commit();
    } 
    
    public static boolean getBoolean(Context context, String key){
        return getBooleanOrDefault(context, key, false);
    } 
    
    /**
     * Returns defaultValue if the key is absent or reading throws, for instance when the stored
     * value under the key is not a string.
     */
    public static String getString(Context context, String key, String defaultValue){
        String result = defaultValue;
        try {
            SharedPreferences sp = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            result = sp.getString(key, defaultValue);
        } catch (Exception e) {
            e.printStackTrace();
        } 
        return result;
    } 
    
    
    private static boolean getBooleanOrDefault(Context context, String key, boolean defaultValue){
        // Starts at false rather than at defaultValue, so a failed read returns false whatever
        // default was passed. For example, a default of true plus an exception gives false.
        boolean result = false;
        try {
            SharedPreferences sp = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            result = sp.getBoolean(key, defaultValue);
        } catch (Exception e) {
            e.printStackTrace();
        } 
        return result;
        
    } 
}
