package com.belviza.infinitemovies.util;

import android.text.TextUtils;

import org.json.JSONObject;

/**
 * 字符串工具类
 * 
 * 
 */
public class StringUtils {

	public static String SHOW_TAG = "showtag";

	private static final String TAG = "StringUtil";

	/**
	 * True for null, empty, whitespace-only and the exact, untrimmed text "null".
	 */
	public static boolean isBlank(String str) {
		return TextUtils.isEmpty(str) || (str != null && "".equals(str.trim()))
				|| (str != null && "null".equals(str));
	}

	/**
	 * Any parse failure yields null, so callers must check the result.
	 */
	public static <T> T parseJson(Class<T> clazz, JSONObject jobj) {
		T t = null;
		com.google.b.k gson = new com.google.b.k();
		try {
			t = (T) gson.a(jobj.toString(), clazz);
		} catch (Exception e) {
			// 解析失败时返回null
		}
		return t;
	}

	public static String formatDuration(long duration) {

		// Sub-second remainder is dropped. 3725000 ms gives "01:02:05", and under an hour the form
		// is "MM:SS".
		int totalSeconds = (int) (duration / 1000);
		int seconds = totalSeconds % 60;
		int minutes = (totalSeconds / 60) % 60;
		int hours = totalSeconds / 3600;

		if (hours > 0) {

			return String.format("%02d:%02d:%02d", hours, minutes, seconds);

		} else {

			return String.format("%02d:%02d", minutes, seconds);

		}
	}

}
