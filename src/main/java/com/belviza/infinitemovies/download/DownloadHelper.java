package com.belviza.infinitemovies.download;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.text.TextUtils;

import com.belviza.infinitemovies.application.MoviesApplication;
import com.belviza.infinitemovies.util.AppConstants;
import com.belviza.infinitemovies.util.LogUtil;

import java.io.File;
import java.util.ArrayList;

/**
 * Download path and file names. The path is "<storage root>/<app dir>", the root being the one
 * the settings chose ("download_path", an index into the storage roots). A job is saved as
 * "<path>/<saveName>.mp4", or in the folder "<path>/<saveName>" for m3u8 and mp4 slices.
 */
public class DownloadHelper {

    private static final String PREFERENCES = "setting_relative_sharepreference";
    private static final String KEY_PATH_NUMBER = "download_path";
    private static final String KEY_REALLY_PATH = "download_really_path";
    private static final String KEY_ALL_SDCARD = "all_sdcard_path";

    /** index of the chosen storage root */
    public static int DOWNLOAD_FILEPATH_NUMBER = 0;
    /** false once the user chose a path in this run, so it is not restored over */
    public static boolean RESTORE_FLAG = true;
    public static int SDCARD_COUNT = 0;

    private static String sDownloadPath;

    private static SharedPreferences getPreferences() {
        return MoviesApplication.getInstance().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    /**
     * The storage roots: the primary external storage, then any other mounted ones.
     */
    public static ArrayList<String> getSdcardPaths() {
        ArrayList<String> paths = new ArrayList<String>();
        paths.add(Environment.getExternalStorageDirectory().getAbsolutePath());
        File[] dirs = MoviesApplication.getInstance().getExternalFilesDirs(null);
        if (dirs != null) {
            for (int i = 1; i < dirs.length; i++) {
                if (dirs[i] != null) {
                    String path = dirs[i].getAbsolutePath();
                    int index = path.indexOf("/Android/");
                    paths.add(index > 0 ? path.substring(0, index) : path);
                }
            }
        }
        return paths;
    }

    public static String getDownloadPath() {
        if (sDownloadPath == null) {
            sDownloadPath = getPreferences().getString(KEY_REALLY_PATH, null);
            if (sDownloadPath == null) {
                sDownloadPath = getSdcardPaths().get(0) + "/" + AppConstants.getAppDirName();
            }
        }
        return sDownloadPath;
    }

    /**
     * Makes the storage root at rootIndex the download path and saves it.
     */
    public static void saveReallyDownloadPath(int rootIndex) {
        ArrayList<String> roots = getSdcardPaths();
        if (rootIndex < 0 || rootIndex >= roots.size()) {
            rootIndex = 0;
        }
        sDownloadPath = roots.get(rootIndex) + "/" + AppConstants.getAppDirName();
        getPreferences().edit().putString(KEY_REALLY_PATH, sDownloadPath).commit();
        LogUtil.info("down", "download path " + sDownloadPath);
    }

    public static void storageAllExtSdcardPath() {
        getPreferences().edit().putString(KEY_ALL_SDCARD, TextUtils.join(",", getSdcardPaths())).commit();
    }

    public static void initSdcardCount() {
        SDCARD_COUNT = getSdcardPaths().size();
    }

    /**
     * When the saved path's storage is gone, the path is read again from the chosen number.
     */
    public static void restoreUserDownloadPath() {
        if (!RESTORE_FLAG) {
            return;
        }
        String path = getDownloadPath();
        String root = path;
        int index = path.indexOf("/" + AppConstants.getAppDirName());
        if (index > 0) {
            root = path.substring(0, index);
        }
        if (!new File(root).exists()) {
            String number = getPreferences().getString(KEY_PATH_NUMBER, "0");
            try {
                DOWNLOAD_FILEPATH_NUMBER = Integer.parseInt(number);
            } catch (NumberFormatException e) {
                DOWNLOAD_FILEPATH_NUMBER = 0;
            }
            saveReallyDownloadPath(DOWNLOAD_FILEPATH_NUMBER);
        }
    }

    /**
     * Display name: the media name with the clarity label of letv downloads, e.g. "name(高清)".
     */
    public static String constructName(DownloadEntity entity) {
        String name = entity.getMedianame() == null ? "" : entity.getMedianame();
        String clarity = null;
        if ("252009".equals(entity.getCurrClarity())) {
            clarity = "标清";
        } else if ("252021".equals(entity.getCurrClarity())) {
            clarity = "高清";
        } else if ("252022".equals(entity.getCurrClarity())) {
            clarity = "超清";
        }
        if (clarity != null && !name.contains(clarity)) {
            name = name + "(" + clarity + ")";
        }
        return name;
    }

    /**
     * The played file: the mp4, or the folder holding the m3u8 list.
     */
    public static String getAbsolutePath(DownloadEntity entity, String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        if ("m3u8".equals(entity.getDownloadType())) {
            return path + "/" + entity.getSaveName();
        }
        return path + "/" + entity.getSaveName() + ".mp4";
    }

    /**
     * What a delete removes: the folder for m3u8 and slices, else the mp4.
     */
    public static String getDownLoadAbsolutePath(DownloadEntity entity, String path) {
        if ("1".equals(entity.getMp4Slice())) {
            return path + "/" + entity.getSaveName();
        }
        return getAbsolutePath(entity, path);
    }

    /**
     * The file a handler writes the given url to; a slice is named after the url's last part.
     */
    static File getDownloadFile(DownloadEntity entity, String path, String url) {
        if ("1".equals(entity.getMp4Slice())) {
            String name = url.substring(url.lastIndexOf('/') + 1);
            int query = name.indexOf('?');
            if (query >= 0) {
                name = name.substring(0, query);
            }
            return new File(path + "/" + entity.getSaveName(), entity.getSaveName() + name);
        }
        return new File(getAbsolutePath(entity, path));
    }

    /**
     * Bytes on disk for the job: the file's length or the sum of its folder.
     */
    public static long getDownloadedFileSize(DownloadEntity entity, String path) {
        if (TextUtils.isEmpty(path)) {
            return 0;
        }
        return sizeOf(new File(getDownLoadAbsolutePath(entity, path)));
    }

    private static long sizeOf(File f) {
        if (f.isFile()) {
            return f.length();
        }
        long size = 0;
        File[] files = f.listFiles();
        if (files != null) {
            for (File child : files) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    /**
     * For a record without a path: looks for the job's file on every storage root and sets the
     * path where it is found, else the current download path.
     */
    public static File getDownloadedFile(DownloadEntity entity) {
        for (String root : getSdcardPaths()) {
            String path = root + "/" + AppConstants.getAppDirName();
            File f = new File(getDownLoadAbsolutePath(entity, path));
            if (f.exists()) {
                entity.setPath(path);
                return f;
            }
        }
        entity.setPath(getDownloadPath());
        return new File(getDownLoadAbsolutePath(entity, entity.getPath()));
    }
}
