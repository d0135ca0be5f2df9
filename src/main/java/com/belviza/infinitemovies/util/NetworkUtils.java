/*
 * Reports connectivity using the application context from MoviesApplication or a given context.
 * Every check goes through getActiveNetworkInfo, which treats a missing context, service or
 * connection as no network. The type codes come from it: getNetworkTypeCode only separates wifi
 * from mobile, getNetworkKind also separates LTE. handleConnectivityChange compares the new code
 * with the caller's last one to decide on a toast.
 */
package com.belviza.infinitemovies.util;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.belviza.infinitemovies.R;
import com.belviza.infinitemovies.application.MoviesApplication;

/**
 * 网络状态工具
 */
public class NetworkUtils {

    /** 无网络 */
    public static final int NETWORK_NONE = 0;
    /** wifi */
    public static final int NETWORK_WIFI = 1;
    /** 移动网络(2G/3G) */
    public static final int NETWORK_MOBILE = 2;
    /** 移动网络(4G) */
    public static final int NETWORK_MOBILE_4G = 3;

    /**
     * 当前可用的网络, 没有时返回null
     */
    public static NetworkInfo getActiveNetworkInfoOrNull() {
        return getActiveNetworkInfo(MoviesApplication.getInstance());
    }

    /**
     * Null is returned for a network that exists but is not connected too, so callers only ever
     * see a usable connection.
     */
    private static NetworkInfo getActiveNetworkInfo(Context context) {
        if (context == null) {
            return null;
        }
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return null;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return null;
        }
        return info;
    }

    public static boolean isNetworkAvailable() {
        return getActiveNetworkInfoOrNull() != null;
    }

    /**
     * 网络类型: 0无网络, 1 wifi, 2 移动网络
     */
    public static int getNetworkTypeCode(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        if (info == null) {
            return NETWORK_NONE;
        }
        // Any connected type other than wifi, including ethernet, counts as mobile here; this
        // method never returns NETWORK_MOBILE_4G.
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return NETWORK_WIFI;
        }
        return NETWORK_MOBILE;
    }

    /**
     * 网络类型: 0无网络, 1 wifi, 2 移动网络(2G/3G), 3 移动网络(4G)
     */
    public static int getNetworkKind() {
        NetworkInfo info = getActiveNetworkInfoOrNull();
        if (info == null) {
            return NETWORK_NONE;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return NETWORK_WIFI;
        }
        // Only LTE counts as 4G; every other subtype of a non-wifi network gives NETWORK_MOBILE.
        if (info.getSubtype() == TelephonyManager.NETWORK_TYPE_LTE) {
            return NETWORK_MOBILE_4G;
        }
        return NETWORK_MOBILE;
    }

    /**
     * 网络变化广播: 状态与上次不同时提示用户, 返回当前状态(0无网络, 1 wifi, 2 移动网络)供下次比较
     */
    public static int handleConnectivityChange(Intent intent, int priorState) {
        Context context = MoviesApplication.getInstance();
        // Uses getNetworkTypeCode, so the state is 0, 1 or 2 and the default branch covers mobile.
        int state = getNetworkTypeCode(context);
        // Passing the returned state back in as priorState on the next call means a toast shows
        // only on a change, e.g. wifi (1) to none (0), not on repeated broadcasts.
        if (state != priorState && context != null) {
            switch (state) {
                case NETWORK_NONE:
                    ToastUtil.showToast(context, R.string.netstate_none);
                    break;
                case NETWORK_WIFI:
                    ToastUtil.showToast(context, R.string.netstate_wifi);
                    break;
                default:
                    ToastUtil.showToast(context, R.string.netstate_mobile);
                    break;
            }
        }
        return state;
    }

    /**
     * 上报用的网络类型名: wifi, 2g, 3g, 4g, 无网络时nont
     */
    public static String getNetworkType(Context context) {
        return com.belviza.infinitemovies.stats.DeviceInfo.getNetworkClass(context);
    }
}
