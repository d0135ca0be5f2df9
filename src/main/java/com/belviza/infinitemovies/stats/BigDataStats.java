/*
 * Static entry point for the statistics layer. init stores the context, initializes BigDataPrefs
 * and AppConstants, then starts a dedicated StatsThread that runs every request given to post.
 * Requests are queued on that thread's handler, so init must run before post, checkDailyReport or
 * reportDailyEnv. A date stamp kept in preferences limits checkDailyReport to one environment
 * report per calendar day.
 */
package com.belviza.infinitemovies.stats;

import android.content.Context;
import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * <pre>
 * 开放api
 * 对外使用均为静态api
 * </pre>
 */
public class BigDataStats {

	public static boolean debugEnabled = false;
	private static Context context;

	private static StatsThread recvThread;

	public static void init(Context context, StatsParams params) {
		BigDataStats.context = context;
		BigDataPrefs.init(context.getApplicationContext());
		AppConstants.initialize(context.getApplicationContext(), params);
		recvThread = new StatsThread();
		recvThread.setName("bigdata-stats-thread");
		recvThread.setPriority(4);
		recvThread.setUncaughtExceptionHandler(new ExceptionLogHandler());
		recvThread.start();
		recvThread.post(new ReadyLogRunnable());
	}

	public static void post(BaseStatsRequest r) {
		recvThread.post(r);
	}

	/**
	 * 开启调试
	 *
	 * @param enabled 是否开启
	 */
	public static void setDebug(boolean enabled) {
		debugEnabled = enabled;
	}

	/**
	 * 上报环境信息，每天仅上报一次
	 */
	public static void checkDailyReport() {
		String nowDate = new SimpleDateFormat("yyyyMMdd").format(new Date());
		String reportDate = BigDataPrefs.getInstance().getString(BigDataPrefs.ENV_REPORT_DATE_KEY);
		// Compares yyyyMMdd strings, and an empty stored date never matches, so the first call
		// posts. The date is written right after queuing and before the request runs, so later
		// calls that day skip even if that post fails.
		if (!TextUtils.equals(reportDate, nowDate)) {
			BigDataStats.post(new NetworkRequest());
			BigDataPrefs.getInstance().putString(BigDataPrefs.ENV_REPORT_DATE_KEY, nowDate);
		}
	}

	public static void reportDailyEnv() {
		String nowDate = new SimpleDateFormat("yyyyMMdd").format(new Date());
		BigDataPrefs.getInstance().putString(BigDataPrefs.ENV_REPORT_DATE_KEY, nowDate);
		BigDataStats.post(new NetworkRequest());
	}

	public static Context getContext() {
		return context;
	}
}
