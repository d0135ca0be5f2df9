/*
 * Wraps android.util.Log so messages at every level are written only when
 * BigDataStats.debugEnabled is true; with debugging off, every call does nothing. The one-argument
 * forms use the fixed tag "BigDataStats". The three-argument forms take a caller tag and a
 * Throwable whose stack trace is logged.
 */
package com.belviza.infinitemovies.stats;

import android.util.Log;

public class StatsLog {

	public static final String TAG = "BigDataStats";

	public static void verbose(String msg) {
		// The flag is read on each call rather than cached here.
		if (BigDataStats.debugEnabled) {
			Log.v(TAG, msg);
		}
	}

	public static void verbose(String tag, String msg, Throwable th) {
		if (BigDataStats.debugEnabled) {
			Log.v(tag, msg, th);
		}
	}

	public static void debug(String msg) {
		if (BigDataStats.debugEnabled) {
			Log.d(TAG, msg);
		}
	}

	public static void debug(String tag, String msg, Throwable th) {
		if (BigDataStats.debugEnabled) {
			Log.d(tag, msg, th);
		}
	}

	public static void info(String msg) {
		if (BigDataStats.debugEnabled) {
			Log.i(TAG, msg);
		}
	}

	public static void info(String tag, String msg, Throwable th) {
		if (BigDataStats.debugEnabled) {
			Log.i(tag, msg, th);
		}
	}

	public static void warn(String msg) {
		if (BigDataStats.debugEnabled) {
			Log.w(TAG, msg);
		}
	}

	public static void warn(String tag, String msg, Throwable th) {
		if (BigDataStats.debugEnabled) {
			Log.w(tag, msg, th);
		}
	}

	public static void error(String msg) {
		if (BigDataStats.debugEnabled) {
			Log.e(TAG, msg);
		}
	}

	public static void error(String tag, String msg, Throwable th) {
		if (BigDataStats.debugEnabled) {
			Log.e(tag, msg, th);
		}
	}
}
