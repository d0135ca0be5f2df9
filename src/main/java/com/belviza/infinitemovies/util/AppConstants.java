/*
 * Shared constants and static helpers. The constants cover log tags, request and display type
 * codes, and storage paths. The helpers cover device and screen queries, IPv4 lookup, joining, AES
 * encryption of the lssv parameter, bitmap to PNG, opening links, debug file writes and the home
 * feed cache. DEFAULT_SHARE_IMAGE_URL and ALTERNATE_DOWNLOAD_PATH are computed once at class load,
 * from MoviesHttpApi.getHost() and the external storage directory. Helpers that take no Context,
 * such as isPlaybackSuspended and saveData, use MoviesApplication.getInstance() instead.
 */
package com.belviza.infinitemovies.util;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.DisplayMetrics;

import com.belviza.infinitemovies.application.MoviesApplication;
import com.belviza.infinitemovies.cache.FeedCache;
import com.belviza.infinitemovies.network.api.MoviesHttpApi;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Iterator;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 应用常量和通用方法
 */
public class AppConstants {

    /**
     * General log tag, also used by other classes (AppConfig logs with it).
     */
    public static final String TAG = "infinitemovies";
    /** 嗅探日志 */
    public static final String SNIFF_TAG = "sniff";
    /** 播放日志 */
    public static final String PLAY_TAG = "play";
    /** 下载日志 */
    public static final String DOWNLOAD_TAG = "download";

    /** 请求类型: 播放 */
    public static final int PLAY_TYPE = 1;
    /** 请求类型: 下载 */
    public static final int DOWNLOAD_TYPE = 2;
    /** 外站流请求的requesttype */
    public static final String OUT_SITE_REQUEST_TYPE = "play";

    /** 频道/首页条目的display: 视频(专辑) */
    public static final String DISPLAY_VIDEO = "album";
    /** 频道/首页条目的display: 专题 */
    public static final String DISPLAY_TOPIC = "theme";
    /** 广告的display: 专辑 */
    public static final String DISPLAY_TYPE_ALBUM = "album";
    /** 广告的display: 专题 */
    public static final String DISPLAY_TYPE_THEME = "theme";

    /** 分享时没有图片用的默认图 */
    public static final String DEFAULT_SHARE_IMAGE_URL = MoviesHttpApi.getHost() + "img/share_icon.png";

    /** 首页预加载数据的键 */
    public static final String DATA_KEY = "home_data";

    /** 应用在存储卡上的目录名 */
    private static final String APP_DIR_NAME = "InfiniteMovies";

    /** 当前下载路径不可用时的备选路径 */
    public static final String ALTERNATE_DOWNLOAD_PATH = Environment.getExternalStorageDirectory()
            .getAbsolutePath() + "/" + APP_DIR_NAME;

    /** lssv参数的加密密钥(16字节) */
    private static final String LSSV_KEY = "YOUR_LSSV_KEY_16";

    public static String getAppDirName() {
        return APP_DIR_NAME;
    }

    public static int getApiLevel() {
        return Build.VERSION.SDK_INT;
    }

    /**
     * 锁屏时暂停播放, 不恢复播放器
     */
    public static boolean isPlaybackSuspended() {
        // Without an application instance, playback is treated as not suspended.
        Context context = MoviesApplication.getInstance();
        if (context == null) {
            return false;
        }
        KeyguardManager km = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        // True while the keyguard blocks input, meaning the lock screen is showing.
        return km != null && km.inKeyguardRestrictedInputMode();
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Pixel size in the current orientation; width and height swap when the device rotates.
        return dm.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    /**
     * 拖动进度时显示时间的标签宽度的一半(30dp)
     */
    public static int getThumbViewWidth(Context context) {
        // Converts 30dp to pixels, rounded: density 2.0 gives 60.5, which becomes 60, and density
        // 1.5 gives 45.5, which becomes 45.
        return (int) (30 * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getProduct() {
        return Build.PRODUCT;
    }

    /**
     * 本机的IPv4地址, 没有时为空串
     */
    public static String getIpAddress() {
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            // Returns the first non-loopback 4-byte (IPv4) address in interface order, so IPv6
            // addresses are skipped. Any exception or no match gives "".
            while (interfaces != null && interfaces.hasMoreElements()) {
                Enumeration<InetAddress> addresses = interfaces.nextElement().getInetAddresses();
                while (addresses.hasMoreElements()) {
                    InetAddress address = addresses.nextElement();
                    if (!address.isLoopbackAddress() && address.getAddress().length == 4) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            LogUtil.error(TAG, "getIpAddress " + e);
        }
        return "";
    }

    /**
     * 用分隔符连接, 例如 [a, b] 和 "," 得到 "a,b"
     */
    public static String join(Collection<?> items, String separator) {
        // Null or empty items give "". The separator goes only between elements, and a null
        // element is appended as "null".
        StringBuilder sb = new StringBuilder();
        if (items != null) {
            Iterator<?> it = items.iterator();
            while (it.hasNext()) {
                sb.append(it.next());
                if (it.hasNext()) {
                    sb.append(separator);
                }
            }
        }
        return sb.toString();
    }

    /**
     * AES加密(lssv参数)
     */
    public static byte[] encrypt(String content) throws Exception {
        // ECB with PKCS5 padding is deterministic: the same input always gives the same bytes.
        // Output is rounded up to the next 16-byte block, so 5 bytes become 16 and 20 bytes become
        // 32.
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        // The key's UTF-8 bytes form the AES key, so their length must be 16, 24 or 32 or init
        // throws.
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(LSSV_KEY.getBytes("UTF-8"), "AES"));
        return cipher.doFinal(content.getBytes("UTF-8"));
    }

    /**
     * 位图转PNG字节, needRecycle时回收位图
     */
    public static byte[] bitmapToBytes(Bitmap bitmap, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 has no effect on the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            // The bitmap is recycled after compressing, so a caller passing true must not use it
            // again.
            bitmap.recycle();
        }
        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 用浏览器打开链接
     */
    public static void openUrl(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // NEW_TASK lets this start from a non-activity context such as the application. If no app
        // can handle the URL, the exception reaches the caller.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 打开广告链接
     */
    public static void openAdLink(Context context, String url) {
        // Ad links take the same browser path as any other URL.
        openUrl(context, url);
    }

    /**
     * 把请求/结果的html存到应用的文件目录, 供调试查看
     */
    public static void saveRequestHtml(Context context, String fileName, String content) {
        try {
            // false overwrites any earlier file of the same name in the app's private files
            // directory.
            FileOutputStream out = new FileOutputStream(new File(context.getFilesDir(), fileName), false);
            try {
                // String.valueOf turns null content into the text "null" instead of throwing.
                out.write(String.valueOf(content).getBytes("UTF-8"));
            } finally {
                out.close();
            }
        } catch (IOException e) {
            LogUtil.error(TAG, "saveRequestHtml " + e);
        }
    }

    /**
     * 读首页缓存里key的数据, 没有时为null
     */
    public static String loadData(Context context, String key) {
        // Builds a new FeedCache on every call, so no cache object is kept between reads.
        return new FeedCache(context).load(key);
    }

    /**
     * 把数据存进首页缓存, null不存
     */
    public static void saveData(String data, String key) {
        // Uses the application instance rather than a passed context. The argument order is data
        // then key, unlike loadData.
        new FeedCache(MoviesApplication.getInstance()).save(data, key);
    }
}
