// A stand-in for the ad wall SDK's DownloadManager2: its download records (one per package, in the
// table qh_download_manager of the first commit's DownloadDbHelper), saved, looked up, updated and
// removed with SQL that takes its values as parameters.
package com.qihoo.gamead.download;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.qihoo.gamead.AppInfo;

public class DownloadManager2 {

    private static final String TABLE = "qh_download_manager";
    private static DownloadManager2 instance;
    private DownloadDbHelper dbHelper;

    private DownloadManager2() {
    }

    public static synchronized DownloadManager2 getInstance() {
        if (instance == null) {
            instance = new DownloadManager2();
        }
        return instance;
    }

    public synchronized void init(Context context) {
        if (dbHelper == null) {
            dbHelper = new DownloadDbHelper(context.getApplicationContext());
        }
    }

    public void attach(Activity activity) {
        init(activity);
    }

    public synchronized void save(AppInfo app) {
        ContentValues v = new ContentValues();
        v.put("softId", parseLong(app.getSoftId()));
        v.put("softName", app.getSoftName());
        v.put("softPackageName", app.getPackageName());
        v.put("softVersionCode", app.getVersionCode());
        v.put("softVersionName", app.getVersionName());
        v.put("softSize", app.getApkSize());
        v.put("softCredit", app.getCredit());
        v.put("softLogo", app.getLogoUrl());
        v.put("softDownloadUrl", app.getDownloadUrls());
        v.put("softDownloadStatus", app.getDownloadStatus());
        v.put("softDownloadProgress", app.getDownloadProgress());
        v.put("time", System.currentTimeMillis());
        v.put("toInstall", app.getToInstall());
        db().insertWithOnConflict(TABLE, null, v, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public synchronized void remove(String packageName) {
        db().delete(TABLE, "softPackageName = ?", new String[] {packageName});
    }

    public synchronized void updateStatus(String packageName, int status, int progress) {
        ContentValues v = new ContentValues();
        v.put("softDownloadStatus", status);
        v.put("softDownloadProgress", progress);
        db().update(TABLE, v, "softPackageName = ?", new String[] {packageName});
    }

    public AppInfo findByPackage(String packageName) {
        return query("softPackageName = ?", new String[] {packageName});
    }

    public AppInfo getAppInfo(String packageName) {
        return findByPackage(packageName);
    }

    /** The oldest record with that download status, or null. */
    public AppInfo findByStatus(int status) {
        return query("softDownloadStatus = ?", new String[] {String.valueOf(status)});
    }

    private synchronized AppInfo query(String where, String[] args) {
        Cursor c = db().query(TABLE, null, where, args, null, null, "time ASC", "1");
        try {
            if (!c.moveToFirst()) {
                return null;
            }
            AppInfo app = new AppInfo();
            app.setSoftId(String.valueOf(c.getLong(c.getColumnIndex("softId"))));
            app.setSoftName(c.getString(c.getColumnIndex("softName")));
            app.setPackageName(c.getString(c.getColumnIndex("softPackageName")));
            app.setVersionCode(c.getLong(c.getColumnIndex("softVersionCode")));
            app.setVersionName(c.getString(c.getColumnIndex("softVersionName")));
            app.setApkSize(c.getLong(c.getColumnIndex("softSize")));
            app.setCredit(c.getInt(c.getColumnIndex("softCredit")));
            app.setLogoUrl(c.getString(c.getColumnIndex("softLogo")));
            app.setDownloadUrls(c.getString(c.getColumnIndex("softDownloadUrl")));
            app.setDownloadStatus(c.getInt(c.getColumnIndex("softDownloadStatus")));
            app.setDownloadProgress(c.getInt(c.getColumnIndex("softDownloadProgress")));
            app.setToInstall(c.getInt(c.getColumnIndex("toInstall")));
            return app;
        } finally {
            c.close();
        }
    }

    private SQLiteDatabase db() {
        if (dbHelper == null) {
            throw new IllegalStateException("DownloadManager2.init was not called");
        }
        return dbHelper.getWritableDatabase();
    }

    private static long parseLong(String s) {
        try {
            return Long.parseLong(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
