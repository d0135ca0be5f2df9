/*
 * Process-wide request parameters, filled in by a static initializer the first time the class is
 * used. phone is always set from Build.MODEL. uuid, packageName and signature are set only if
 * MoviesApplication.getInstance() returns a context at that moment. The block runs once, so an
 * earlier first use leaves those three null unless they are assigned elsewhere. The class also
 * maps video type codes to Chinese type and chart names.
 */
package com.belviza.infinitemovies.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.belviza.infinitemovies.application.MoviesApplication;
import com.belviza.infinitemovies.stats.DeviceInfo;

/**
 * 应用和设备的配置: 请求里带的uuid、phone、包名、签名等, 在类加载时从应用取得
 */
public class AppConfig {

    /** 乐视网络组件是否打调试日志 */
    public static final boolean LETV_CONFIG = false;
    /** 启动时的分享引导文字, 为空时不显示引导 */
    public static final String SHARE_GUIDE_CONTENT = "";
    /** 为true时播放配置的等级一律按1处理 */
    public static boolean forceLevel = false;

    /** 设备唯一标识(auid) */
    public static String uuid;
    /** 手机型号 */
    public static String phone;
    public static String packageName;
    /** 应用签名证书的MD5 */
    public static String signature;
    /**
     * The manufacturer and product are captured at class load, like the other Build values here.
     */
    public static String deviceManufacturer = Build.MANUFACTURER;
    public static String deviceProduct = Build.PRODUCT;

    static {
        Context context = MoviesApplication.getInstance();
        phone = Build.MODEL;
        if (context != null) {
            // Uses the cached auid, so this can be empty until the device info has been stored.
            uuid = DeviceInfo.getCachedAuid(context);
            packageName = context.getPackageName();
            signature = readSignature(context);
        }
    }

    private static String readSignature(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), PackageManager.GET_SIGNATURES);
            // Only the first signing certificate is hashed, as the MD5 of its character-string
            // form.
            if (info.signatures != null && info.signatures.length > 0) {
                return Md5Util.md5(info.signatures[0].toCharsString());
            }
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.error(AppConstants.TAG, "readSignature " + e);
        }
        // A missing package or an empty signature list both give "", never null.
        return "";
    }

    /**
     * 片种名: 1电视剧, 2电影, 3动漫, 4综艺, 其他为空串
     */
    public static String getTypeName(String vt) {
        // Example: "2" gives "电影", while "5" or null gives "".
        if ("1".equals(vt)) {
            return "电视剧";
        } else if ("2".equals(vt)) {
            return "电影";
        } else if ("3".equals(vt)) {
            return "动漫";
        } else if ("4".equals(vt)) {
            return "综艺";
        }
        return "";
    }

    /**
     * 排行榜名, 例如 "2" 得到 "电影热播榜"
     */
    public static String getRankName(String vt) {
        // An unknown type code gives just "热播榜" with no type prefix.
        return getTypeName(vt) + "热播榜";
    }
}
