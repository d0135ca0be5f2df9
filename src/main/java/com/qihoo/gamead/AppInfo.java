/*
 * Holds one promoted app's listing data and local download state, and is Serializable so it can
 * travel as the "appInfo" Intent extra. Three factories read different JSON shapes, and their key
 * names differ (for example "name" vs "soft_name", "apkid" vs "pname", "apk_size" vs "apk_sizes").
 * Some fields are derived rather than read directly. localLogoPath is recomputed from logoUrl in
 * setLogoUrl and in every factory. apkSizeStr is filled only by setApkSize, so the factories leave
 * it "". isIncomplete decides whether download actions are offered, and the path helpers place the
 * APK and temp files under a relative sdcard directory keyed by package name.
 */
package com.qihoo.gamead;

import android.text.TextUtils;

import java.io.Serializable;
import java.text.DecimalFormat;

import org.json.JSONObject;

public class AppInfo implements Serializable {
	private String softId = "";

	private String softName = "";

	private String logoUrl = "";

	/** 当前版本号 **/
	private long versionCode = 0;

	/** 当前版本名称 **/
	private String versionName = "";
	/** apk 包名 **/
	private String packageName = "";
	/** 下载地址 **/
	private String downloadUrls = "";
	/** 文件大小 **/
	private long apkSize = 0;
	/**
	 * fromJsonObject sets this to 0, while fromSoftJson and fromDetailJson set it to 1.
	 */
	private int toInstall = 0;
	private int credit;

	/**
	 * Set to "DEFAULT" by the constructor and by every factory; there is no setter, and in this
	 * class only toString reads it.
	 */
	private String apkStatus = "DEFAULT";
	
	/**
	 * The constructor leaves this at 0, and every factory sets it to 1.
	 */
	private int downloadStatus;

	/** 下载进度 **/
	private int downloadProgress;
	
	/**
	 * Never assigned in this class, so it stays 0; it appears only in toString.
	 */
	private int type = 0;
	
	private String localLogoPath;
	
	/**
	 * Recomputed only inside setApkSize; factories write apkSize directly, so objects built from
	 * JSON keep "" here.
	 */
	private String apkSizeStr = "";
	
	/**
	 * Written only through setDetail and read only by toString here.
	 */
	private String detail = "";
	
	/**
	 * Filled only by fromDetailJson, from "signature_md5".
	 */
	private String md5 = "";
	
	/**
	 * When non-empty, the popup code opens this link instead of offering a download.
	 */
	private String viewUrl;
	
	/**
	 * Repeats the field defaults and also turns viewUrl from null into "". localLogoPath stays
	 * null until a logo URL is set.
	 */
	public AppInfo() {
		softId = "";
		softName = "";
		logoUrl = "";
		versionCode = 0;
		versionName = "";
		packageName = "";
		apkSize = 0;
		downloadUrls = "";
		apkStatus = "DEFAULT";
		apkSizeStr = "";
		detail = "";
		md5 = "";
		viewUrl = "";
	}
	public void setVersionCode(long versionCode){
		this.versionCode = versionCode;
	}
	public long getVersionCode()
	{
		return versionCode;
	}
	
	public void setSoftId(String softId)
	{
		this.softId = softId;
	}
	public String getSoftId()
	{
		return softId;
	}
	public String getSoftName()
	{
		return softName;
	}
	public void setSoftName(String softName)
	{
		this.softName = softName;
	}
	/**
	 * @param apkSize  该方法会调用另一个带文件大小字符串的方法
	 */
	public void setApkSize(long apkSize)
	{
		this.apkSize = apkSize;
		// Keeps the display string in step with the byte count; for example, 1572864 gives "1.5M".
		apkSizeStr = formatSize(apkSize);
	}
	public long getApkSize()
	{
		return apkSize;
	}
	public String getLogoUrl()
	{
		return logoUrl;
	}
	/**
	 * @param logoUrl  该方法会调用另一个带文件路径字符串的方法
	 */
	public void setLogoUrl(String logoUrl)
	{
		this.logoUrl = logoUrl;
		// Setting the URL also resets the cached icon path, so an empty URL makes getLocalLogoPath
		// return null.
		this.localLogoPath = buildLocalLogoPath(logoUrl);
	}
	/**
	 * 创建图标存储路径
	 */
	private static String buildLocalLogoPath(String logoUrl)
	{
		// A null or empty URL yields null, so callers must check the logo URL before building a
		// File from the result. Otherwise the icon goes under the relative "sdcard/u360/icon/"
		// directory, named by FileNameUtils.toFileName.
		if(!TextUtils.isEmpty(logoUrl)){
			return "sdcard/u360/" + "icon/" + FileNameUtils.toFileName(logoUrl);
		}
		return null;
	}
	public String getVersionName()
	{
		return versionName;
	}
	public void setVersionName(String versionName)
	{
		this.versionName = versionName;
	}
	public String getPackageName()
	{
		return packageName;
	}
	public void setPackageName(String packageName)
	{
		this.packageName = packageName;
	}
	public String getViewUrl() {
		return viewUrl;
	}
	public void setViewUrl(String viewUrl) {
		this.viewUrl = viewUrl;
	}
	public void setDownloadUrls(String downloadUrls)
	{
		this.downloadUrls = downloadUrls;
	}
	public String getDownloadUrls()
	{
		return downloadUrls;
	}

	public void setDetail(String detail)
	{
		this.detail = detail;
	}


	/**
	 * 文件大小格式化
	 */
	private static String formatSize(long size)
	{
		// Converts bytes to megabytes and drops trailing zeros through "#.##". For example,
		// 1048576 gives "1M", 1572864 gives "1.5M" and 0 gives "0M". DecimalFormat uses the
		// default locale's decimal separator.
		String value = "0.00";
		DecimalFormat df=new DecimalFormat("#.##");
		value = df.format(size/1024f/1024f);
		return String.format("%sM", value);
	}
	/**
	 * @param downloadStatus 设置下载状态
	 */
	public void setDownloadStatus(int downloadStatus)
	{
		this.downloadStatus = downloadStatus;
	}
	/**
	 * 获取下载状态
	 */
	public int getDownloadStatus()
	{
		return downloadStatus;
	}
	public boolean isIncomplete()
	{
		boolean incomplete = false;
		// Any zero size or any empty id, name, package or download URL marks the record
		// incomplete. Because optString returns "" for a missing key, a JSON object lacking any of
		// these fields is incomplete.
		if(apkSize == 0 || TextUtils.isEmpty(downloadUrls) || TextUtils.isEmpty(softId)
				|| TextUtils.isEmpty(softName) || TextUtils.isEmpty(packageName))
		{
			incomplete = true;
		}
		return incomplete;
	}
	
	public String getApkPath(){
		// Dots in the package become dashes. For example, "com.example.game" at version 12 gives
		// "sdcard/u360/apk/com-example-game.apk", and getTempPath gives
		// ".../com-example-game-12.tmp". Both return null without a package name.
		if(!TextUtils.isEmpty(packageName))
			return "sdcard/u360/" + "apk/" + packageName.replace('.', '-') + ".apk";
		return null;
	}
	
	public String getTempPath(){
		if(!TextUtils.isEmpty(packageName))
			return "sdcard/u360/" + "apk/" + packageName.replace('.', '-') + "-" + versionCode + ".tmp";
		return null;
	}
	public String getLocalLogoPath()
	{
		return localLogoPath;
	}
	
	public void setDownloadProgress(int downloadProgress)
	{
		this.downloadProgress = downloadProgress;
	}
	public int getDownloadProgress()
	{
		return downloadProgress;
	}
	
	public void setToInstall(int toInstall)
	{
		this.toInstall = toInstall;
	}
	public int getToInstall()
	{
		return toInstall;
	}
	public void setCredit(int credit)
	{
		this.credit = credit;
	}
	public int getCredit()
	{
		return credit;
	}
	
	public boolean matchesSize(long size){
		// Accepts an exact match or a size up to 68 bytes larger. With apkSize 1000, the sizes
		// 1000, 1050 and 1068 match, while 999 and 1069 do not.
		if(apkSize == size || apkSize < size && size <= apkSize + 68){
			return true;
		}
		return false;
	}
	/**
	 * A null object yields null. The opt* getters do not throw on missing keys: strings default to
	 * "" and numbers to 0. The version code is read with optInt, so it is limited to int range.
	 */
	public static AppInfo fromJsonObject(JSONObject jsonObject) {
		AppInfo app = null;
		if (jsonObject != null) {
			try {
				app = new AppInfo();

				app.softId = jsonObject.optString("soft_id");

				app.softName = jsonObject.optString("name");
				app.logoUrl = jsonObject.optString("logo_url");
				app.localLogoPath = buildLocalLogoPath(app.logoUrl);
				app.versionCode = jsonObject.optInt("version_code");
				app.packageName = jsonObject.optString("apkid");
				app.versionName = jsonObject.optString("version_name");
				app.apkSize = jsonObject.optLong("apk_size");
				app.credit = jsonObject.optInt("credit");
				app.downloadUrls = jsonObject.optString("down_url");
				app.apkStatus = "DEFAULT";
				app.downloadStatus = 1;
				app.downloadProgress = 0;
				app.toInstall = 0;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return app;
	}
	/**
	 * Null or empty text returns null. Malformed JSON throws before info is assigned, so the
	 * caught exception also leads to null.
	 */
	public static AppInfo fromSoftJson(String json) {
		AppInfo info = null;
		try {
			if (!TextUtils.isEmpty(json)) {
				JSONObject jsonObject = new JSONObject(json);
				if (jsonObject != null) {
					info = new AppInfo();
					info.softId = jsonObject.optString("soft_id");
					info.softName = jsonObject.optString("soft_name");
					info.logoUrl = jsonObject.optString("logo_url");
					info.localLogoPath = buildLocalLogoPath(info.logoUrl);
					info.versionCode = jsonObject.optInt("version_code");
					info.packageName = jsonObject.optString("pname");
					info.versionName = jsonObject.optString("version_name");
					info.apkSize = jsonObject.optLong("apk_sizes");
					info.credit = jsonObject.optInt("credit");
					info.downloadUrls = jsonObject.optString("download_urls");
					info.apkStatus = "DEFAULT";
					info.downloadStatus = 1;
					info.downloadProgress = 0;
					info.toInstall = 1;
				} else {
					info = null;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return info;
	}
	
	/**
	 * Reads the same fields as fromJsonObject plus "signature_md5" and "view_url";
	 * launchPopupIfAvailable uses it to decode the stored popup record.
	 */
	public static AppInfo fromDetailJson(String json) {
		AppInfo info = null;
		try {
			if (!TextUtils.isEmpty(json)) {
				JSONObject jsonInfo = new JSONObject(json);
				if (jsonInfo != null) {
					info = new AppInfo();
					info.softId = jsonInfo.optString("soft_id");
					info.softName = jsonInfo.optString("name");
					info.logoUrl = jsonInfo.optString("logo_url");
					info.localLogoPath = buildLocalLogoPath(info.logoUrl);
					info.versionCode = jsonInfo.optInt("version_code");
					info.versionName = jsonInfo.optString("version_name");
					info.apkSize = jsonInfo.optLong("apk_size");
					info.credit = jsonInfo.optInt("credit");
					info.packageName = jsonInfo.optString("apkid");
					info.downloadUrls = jsonInfo.optString("down_url");
					info.md5 = jsonInfo.optString("signature_md5");
					info.viewUrl = jsonInfo.optString("view_url");
					info.apkStatus = "DEFAULT";
					info.downloadStatus = 1;
					info.downloadProgress = 0;
					info.toInstall = 1;
				} else {
					info = null;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return info;
	}
	
	
	@Override
	public String toString()
	{
		// Produces one field per line with right-aligned labels for logging; viewUrl is not
		// included.
		StringBuilder sb = new StringBuilder();
		sb.append("          softId:").append(softId)
		.append('\n').append("        softName:").append(softName)
		.append('\n').append("         logoUrl:").append(logoUrl)
		.append('\n').append("     versionCode:").append(versionCode)
		.append('\n').append("     versionName:").append(versionName)
		.append('\n').append("     packageName:").append(packageName)
		.append('\n').append("         apkSize:").append(apkSize)
		.append('\n').append("       toInstall:").append(toInstall)
		.append('\n').append("       apkStatus:").append(apkStatus)
		.append('\n').append("          credit:").append(credit)
		.append('\n').append("   localLogoPath:").append(localLogoPath)
		.append('\n').append("    downloadUrls:").append(downloadUrls)
		.append('\n').append("  downloadStatus:").append(downloadStatus)
		.append('\n').append("downloadProgress:").append(downloadProgress)
		.append('\n').append("            type:").append(type)
		.append('\n').append("      apkSizeStr:").append(apkSizeStr)
		.append('\n').append("          detail:").append(detail)
		.append('\n').append("             md5:").append(md5);
		return sb.toString();
	}
}
