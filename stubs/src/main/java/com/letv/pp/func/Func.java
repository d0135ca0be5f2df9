// A stand-in for the CDE/P2P SDK's Func helpers (its native engine can't be had): see the class comment.
package com.letv.pp.func;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.NetworkInterface;
import java.net.URL;
import java.security.MessageDigest;
import java.util.Collections;
import java.util.HashMap;
import java.util.UUID;
import java.util.zip.GZIPInputStream;

/**
 * Stand-in for the CDE SDK's Func helpers (the SDK ships them with its native engine): parameter
 * parsing, files, digests, gzip, plain HTTP and device ids, each done with the JDK and Android
 * APIs on its input.
 */
public class Func {

    private static final String KEY_UUID = "cde_uuid";
    private static final String KEY_SO_VERSION = "soVersion";

    /**
     * "a=1&b=2" to a map; empty parts and parts without "=" are skipped.
     */
    public static HashMap<String, String> getValueFromParams(String params) {
        HashMap<String, String> map = new HashMap<String, String>();
        if (params == null) {
            return map;
        }
        for (String part : params.trim().split("&")) {
            int i = part.indexOf('=');
            if (i > 0) {
                map.put(part.substring(0, i), part.substring(i + 1));
            }
        }
        return map;
    }

    public static String getExternalStoragePath(Context context) {
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return null;
        }
        File dir = context.getExternalFilesDir(null);
        return dir != null ? dir.getAbsolutePath() : null;
    }

    public static boolean isAssetsIncludeSo(Context context) {
        return getAssertFileSize(context, "libcde.so.nav") > 0;
    }

    public static long getAssertFileSize(Context context, String name) {
        InputStream in = null;
        try {
            in = context.getAssets().open(name);
            long size = 0;
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                size += n;
            }
            return size;
        } catch (IOException e) {
            return 0;
        } finally {
            close(in);
        }
    }

    public static boolean copyFileFromAssetsToLocal(Context context, String name, String path) {
        InputStream in = null;
        try {
            in = context.getAssets().open(name);
            return saveFileToLocal(path, readAll(in));
        } catch (IOException e) {
            return false;
        } finally {
            close(in);
        }
    }

    public static boolean copyAndRenameFile(String src, String dst) {
        InputStream in = null;
        try {
            in = new FileInputStream(src);
            return saveFileToLocal(dst, readAll(in));
        } catch (IOException e) {
            return false;
        } finally {
            close(in);
        }
    }

    public static boolean renameFile(String src, String dst) {
        File to = new File(dst);
        if (to.exists()) {
            to.delete();
        }
        return new File(src).renameTo(to);
    }

    public static boolean saveFileToLocal(String path, byte[] data) {
        if (path == null || data == null) {
            return false;
        }
        File file = new File(path);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            out.write(data);
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            close(out);
        }
    }

    public static String getUuidString(SharedPreferences sp) {
        String uuid = sp.getString(KEY_UUID, null);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString(KEY_UUID, uuid).commit();
        }
        return uuid;
    }

    public static boolean isInstallPackage(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static String getFileMD5(byte[] data) {
        if (data == null) {
            return null;
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(data);
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }

    public static byte[] decompressGz(byte[] data) {
        if (data == null) {
            return null;
        }
        GZIPInputStream in = null;
        try {
            in = new GZIPInputStream(new ByteArrayInputStream(data));
            return readAll(in);
        } catch (IOException e) {
            return null;
        } finally {
            close(in);
        }
    }

    public static HttpURLConnection getHttpURLConnection(String url) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(10 * 1000);
            return conn;
        } catch (Exception e) {
            return null;
        }
    }

    public static String doHttpGet(String url) {
        HttpURLConnection conn = getHttpURLConnection(url);
        if (conn == null) {
            return null;
        }
        InputStream in = null;
        try {
            conn.setReadTimeout(30 * 1000);
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            in = conn.getInputStream();
            return new String(readAll(in), "UTF-8");
        } catch (IOException e) {
            return null;
        } finally {
            close(in);
            conn.disconnect();
        }
    }

    public static void dataReport(String url) {
        doHttpGet(url);
    }

    public static boolean isCibnEnabled(HashMap<String, String> map) {
        return "1".equals(map.get("cibn"));
    }

    public static String getSoVersionName(SharedPreferences sp, Context context) {
        return sp.getString(KEY_SO_VERSION, "0.0.1");
    }

    /**
     * "1.2.3" to 1002003: each dotted part takes three digits; a non-number gives 0.
     */
    public static long getVersionNum(String version) {
        if (version == null) {
            return 0;
        }
        long num = 0;
        try {
            for (String part : version.trim().split("\\.")) {
                num = num * 1000 + Long.parseLong(part);
            }
        } catch (NumberFormatException e) {
            return 0;
        }
        return num;
    }

    public static String getLocalMacAddress() {
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                byte[] mac = nif.getHardwareAddress();
                if (mac != null && mac.length == 6 && !nif.isLoopback()) {
                    StringBuilder sb = new StringBuilder();
                    for (byte b : mac) {
                        if (sb.length() > 0) {
                            sb.append(':');
                        }
                        sb.append(String.format("%02x", b & 0xff));
                    }
                    return sb.toString();
                }
            }
        } catch (Exception e) {
        }
        return null;
    }

    public static String getWifiMacAddress(Context context) {
        WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wm == null) {
            return null;
        }
        WifiInfo info = wm.getConnectionInfo();
        return info != null ? info.getMacAddress() : null;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void close(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException e) {
            }
        }
    }
}
