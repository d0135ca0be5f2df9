/*
 * Static helpers that read device, network and app facts from Android system services and Build
 * fields for statistics requests. Two values are cached in the "bigdata" preferences through
 * BigDataPrefs, so both need BigDataPrefs.init to have run. One is the Wi-Fi MAC under MAC_KEY.
 * The other is an MD5 hex digest of IMEI, IMSI, model, brand and MAC, stored under the key held in
 * AUID_PREFS_NAME. Other helpers read the separate "auid" preferences file directly with the
 * caller's context.
 */
package com.belviza.infinitemovies.stats;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Random;

/**
 * 设备信息，如版本号、mac、设备品牌等
 */
public class DeviceInfo {

    public static String getProtocolVersion() {
        return "1";
    }

    /**
     * Looks the MAC up once and stores it. Because an empty result is stored too and counts as
     * missing, a device reporting no MAC is looked up again on every call.
     */
    public static String getCachedMac(Context context) {
        String cached = BigDataPrefs.getInstance().getString(BigDataPrefs.MAC_KEY);
        if (TextUtils.isEmpty(cached)) {
            cached = getMacAddress(context);
            BigDataPrefs.getInstance().putString(BigDataPrefs.MAC_KEY, cached);
        }
        return cached;
    }

    public static String getModel() {
        return android.os.Build.MODEL;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getOsVersion() {
        return android.os.Build.VERSION.RELEASE;
    }

    /**
     * Returns the IMEI with spaces removed. It returns an empty string when the IMEI is null or
     * empty, or when the lookup throws, for example a SecurityException without phone-state
     * permission.
     */
    public static String getImei(Context context) {
        String imei = "";
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            imei = telephonyManager.getDeviceId();
            if ((imei != null) && (imei.length() > 0)) {
                imei = imei.replace(" ", "");
            } else {
                imei = "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return imei;

    }

    /**
     * Returns the subscriber id as TelephonyManager gives it, which may be null.
     */
    public static String getImsi(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String imsi = tm.getSubscriberId();
        if (imsi != null && imsi.length() > 0) {
            imsi.replace(" ", "");
            if (TextUtils.isEmpty(imsi)) {
            }
        }
        return imsi;
    }

    /**
     * Returns 0 when Wi-Fi is disabled; otherwise returns the int address from the current
     * connection info.
     */
    public static int getWifiIp(Context context) {
        WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        if (!wm.isWifiEnabled()) {
            return 0;
        }
        return wm.getConnectionInfo().getIpAddress();
    }


    /**
     * Falls back to "" if the package cannot be found.
     */
    public static String getAppVersion(Context context) {
        PackageManager pm = context.getPackageManager();

        PackageInfo pi;
        String version = "";
        try {
            pi = pm.getPackageInfo(context.getPackageName(), 0);
            version = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }


    /**
     * Returns the ConnectivityManager type constant of the active network, such as TYPE_WIFI, or
     * -1 when no network is active.
     */
    public static int getNetworkType(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

        if (networkInfo == null) {
            return -1;
        }
        return networkInfo.getType();
    }

    /**
     * Formats height before width, so a 1080 by 1920 portrait display gives "1920_1080".
     */
    public static String getScreenResolution(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        return String.format("%d_%d", height, width);
    }

    /**
     * Maps the active network to "wifi", "4g", "2g" or "3g", and returns "nont" for a null context
     * or an unavailable network. Only LTE counts as 4g, and CDMA, GPRS and EDGE count as 2g. Every
     * other telephony type, including unknown, falls through to 3g.
     */
    public static String getNetworkClass(Context c) {
        if (c == null) {
            return "nont";
        }
        ConnectivityManager cm = (ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        if (info != null && info.isAvailable()) {
            if (ConnectivityManager.TYPE_WIFI == info.getType()) {
                return "wifi";
            }
            TelephonyManager tm = (TelephonyManager) c.getSystemService(Context.TELEPHONY_SERVICE);
            switch (tm.getNetworkType()) {
                case TelephonyManager.NETWORK_TYPE_LTE:
                    return "4g";
                case TelephonyManager.NETWORK_TYPE_CDMA:
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                    return "2g";
                default:
                    return "3g";
            }
        } else {
            return "nont";
        }
    }

    /**
     * Reads the separate "auid" preferences file without BigDataPrefs, so it works before init; a
     * missing value gives "".
     */
    public static String getStoredUniqueId(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(
                BigDataPrefs.AUID_PREFS_NAME,
                Context.MODE_PRIVATE);
        return preferences.getString("uniqueId", "");
    }

    public static String getStoredUuid(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(
                BigDataPrefs.AUID_PREFS_NAME,
                Context.MODE_PRIVATE);
        return preferences.getString("uuid", "");
    }

    /**
     * Returns a random int as text, which may be negative, for example "-123456"; it is not
     * guaranteed unique.
     */
    public static String randomId() {
        return String.valueOf(new Random().nextInt());
    }

    /**
     * Returns the SSID as WifiInfo reports it, or the literal "ssid" when there is no connection
     * info.
     */
    public static String getSsid(Context context) {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        if (wifiInfo == null) {
            return "ssid";
        }
        return wifiInfo.getSSID();
    }

    /**
     * Joins the parts with no separators, so the digest depends on field order. A null IMSI
     * contributes the text "null", because StringBuilder appends null that way.
     */
    private static String buildDeviceInfo(Context context) {
        StringBuilder builder = new StringBuilder();
        builder.append(getImei(context));
        builder.append(getImsi(context));
        builder.append(getModel());
        builder.append(getBrand());
        builder.append(getMacAddress(context));
        return builder.toString();
    }

    private static String getMacAddress(Context context) {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        String mac = "";
        if (wifiInfo != null) {
            mac = wifiInfo.getMacAddress();
            if (mac == null || mac.length() <= 0) {
                mac = "";
            }
        }
        return mac;
    }

    /**
     * Hex-encodes each digest byte and pads values below 0x10 with a leading zero, so the result
     * is always 32 lowercase characters; for example, byte 0x0a becomes "0a". If MD5 or UTF-8 is
     * unavailable, the exception is printed and a RuntimeException is thrown.
     */
    public static String md5(String s) {
        try {

            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.reset();
            digest.update(s.getBytes("UTF-8"));
            byte[] md5Bytes = digest.digest();
            StringBuilder md5 = new StringBuilder();

            for (int i = 0; i < md5Bytes.length; ++i) {
                if (Integer.toHexString(0xFF & md5Bytes[i]).length() == 1) {
                    md5.append('0').append(Integer.toHexString(0xFF & md5Bytes[i]));
                } else {
                    md5.append(Integer.toHexString(0xFF & md5Bytes[i]));
                }
            }
            return md5.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        throw new RuntimeException("no device Id");

    }

    /**
     * Hashes the device info on first use and stores the hash under the key "auid" in the
     * "bigdata" file. Later calls return the stored hash even if the device facts change.
     */
    public static String getCachedAuid(Context context) {
        String cache = BigDataPrefs.getInstance().getString(BigDataPrefs.AUID_PREFS_NAME);
        if (TextUtils.isEmpty(cache)) {
            cache = md5(buildDeviceInfo(context));
            BigDataPrefs.getInstance().putString(BigDataPrefs.AUID_PREFS_NAME, cache);
        }
        return cache;
    }
}
