/*
 * Static helpers for text checks, JSON-to-object parsing, time formatting and the values the app
 * sends with requests and stats: version, channel, device id and user flags. The request values
 * come from MoviesApplication.getInstance() and fall back to an empty string or null when it is
 * not yet set.
 */
package com.belviza.infinitemovies.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.belviza.infinitemovies.application.MoviesApplication;
import com.belviza.infinitemovies.model.ProgramDetail;
import com.belviza.infinitemovies.stats.DeviceInfo;

import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 字符串工具类
 * 
 * 
 */
public class StringUtils {

	public static String SHOW_TAG = "showtag";

	private static final String TAG = "StringUtil";

	/**
	 * Blank means null, empty, only whitespace, or exactly the text "null". For example, "  " and
	 * "null" are blank, but " null" is not, because the "null" test does not trim.
	 */
	public static boolean isBlank(String str) {
		return TextUtils.isEmpty(str) || (str != null && "".equals(str.trim()))
				|| (str != null && "null".equals(str));
	}

	public static <T> T parseJson(Class<T> clazz, JSONObject jobj) {
		T t = null;
		com.google.gson.Gson gson = new com.google.gson.Gson();
		// Any failure, including a null jobj or JSON that does not match clazz, is swallowed and
		// gives null.
		try {
			t = (T) gson.fromJson(jobj.toString(), clazz);
		} catch (Exception e) {
			// 解析失败时返回null
		}
		return t;
	}

	public static String formatDuration(long duration) {

		// 3725000 ms is 3725 s, which is 1 hour, 2 minutes and 5 seconds, giving "01:02:05".
		// 125000 ms has no hours and gives "02:05".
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

	public static boolean isEmpty(String str) {
		return TextUtils.isEmpty(str);
	}

	/**
	 * 为空时返回默认值
	 */
	public static String getOrDefault(String value, String defaultValue) {
		return isBlank(value) ? defaultValue : value;
	}

	/**
	 * 播放记录的时长(毫秒)
	 */
	public static String formatDuration(long duration, Context context) {
		// The context is ignored, and the output matches formatDuration(long).
		return formatDuration(duration);
	}

	/**
	 * 播放记录的时间: yyyy-MM-dd HH:mm
	 */
	public static String formatCreateTime(long time, Context context) {
		// Uses the device's default time zone, and the context is not used.
		return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(time));
	}

	/**
	 * 版本名(manifest的versionName)
	 */
	public static String getVersionName() {
		Context context = MoviesApplication.getInstance();
		if (context == null) {
			return "";
		}
		return DeviceInfo.getAppVersion(context);
	}

	/**
	 * 请求参数version
	 */
	public static String getVersion() {
		return getVersionName();
	}

	/**
	 * 渠道名, 来自manifest的meta-data UMENG_CHANNEL, 没有时为null
	 */
	public static String getChannelName() {
		Context context = MoviesApplication.getInstance();
		if (context == null) {
			return null;
		}
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			// metaData is null when the manifest declares none for the application.
			if (info.metaData == null) {
				return null;
			}
			Object channel = info.metaData.get("UMENG_CHANNEL");
			// String.valueOf keeps a numeric meta-data value usable as a channel name.
			return channel == null ? null : String.valueOf(channel);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	public static String getChannel() {
		return getChannelName();
	}

	/**
	 * 请求参数appfrom: 渠道名, 没有渠道时为空串
	 */
	public static String getAppFrom() {
		String channel = getChannelName();
		return channel == null ? "" : channel;
	}

	/**
	 * 手机唯一标示(请求参数lc): IMEI、ANDROID_ID和机型的MD5
	 */
	public static String getDeviceId() {
		Context context = MoviesApplication.getInstance();
		if (context == null) {
			return "";
		}
		String androidId = Settings.Secure.getString(context.getContentResolver(),
				Settings.Secure.ANDROID_ID);
		// A null IMEI or ANDROID_ID is concatenated as the text "null", so the hash input is
		// always a string.
		return Md5Util.md5(DeviceInfo.getImei(context) + androidId + Build.MODEL);
	}

	public static String getAuid() {
		Context context = MoviesApplication.getInstance();
		return context == null ? "" : DeviceInfo.getCachedAuid(context);
	}

	public static String getMacAddress() {
		Context context = MoviesApplication.getInstance();
		return context == null ? "" : DeviceInfo.getCachedMac(context);
	}

	public static String getDeviceName() {
		return Build.MODEL;
	}

	public static String getDeviceOs() {
		return Build.VERSION.RELEASE;
	}

	/**
	 * 本应用没有登录, 用户id为空串(与StatsApi上报的uid一致)
	 */
	public static String getUserId() {
		return "";
	}

	/**
	 * 上报的ilu(是否登录用户): 有用户id时"1", 否则"0"
	 */
	public static String getIlu() {
		// getUserId always returns an empty string, so this always yields "0".
		return isEmpty(getUserId()) ? "0" : "1";
	}

	/**
	 * 详情页的简介（remark，VideoDetail 也从它取简介）
	 */
	public static String buildDescription(Context context, ProgramDetail detail) {
		// The context is not used.
		return detail.getRemark();
	}

}
