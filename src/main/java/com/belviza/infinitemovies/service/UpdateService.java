/*
 * Downloads an update or player APK to external storage and opens the system installer for it,
 * reporting progress in one notification. onStartCommand keeps the start intent and type,
 * registers a NetworkChangeReceiver, builds the notification and starts a DownloadThread, which
 * calls fetchApkFromServer. Outcomes travel as messages to UpdateHandler, which installs or shows
 * the failure and then stops the service. The worker thread and handler share apkFile,
 * downloadIncomplete, cancelled, type and the notification objects through package-private fields.
 */
package com.belviza.infinitemovies.service;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.app.NotificationCompat;

import com.belviza.infinitemovies.R;
import com.belviza.infinitemovies.util.CacheSizeCalculator;
import com.belviza.infinitemovies.util.LogUtil;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

public class UpdateService extends Service {

    public static String TAG = UpdateService.class.getSimpleName();

    private static final String MSG_DOWNLOAD_FAILED = "下载失败,请返回重试"; // 下载失败
    private static final String MSG_NO_SDCARD = "当前没有SD卡"; // 没插sd卡

    /**
     * Download types arrive in the "type" extra and travel in Message.arg1; they pick the
     * notification title and the saved file name.
     */
    public static final int TYPE_UPDATE = 0;

    public static final int TYPE_PLAYER = 1;

    /**
     * Type of the most recent start command; NetworkChangeReceiver reads it when reporting a lost
     * network.
     */
    int type = 0;
    private static final String APP_UPDATE_TITLE = "快看影视更新";

    private static final String APP_PLAYER_TITLE = "快看影视高速播放器";

    /**
     * Maps a type to the notification title; for example, TYPE_PLAYER (1) gets the player title
     * and any unknown value gets a generic one.
     */
    private String getAppTitle(int atype) {
        if (TYPE_UPDATE == atype) {
            return APP_UPDATE_TITLE;
        }
        else if (TYPE_PLAYER == atype) {
            return APP_PLAYER_TITLE;
        }
        else {
            return "未知更新";
        }
    }

    /**
     * Set by fetchApkFromServer when fewer bytes arrived than announced, including after a cancel;
     * DownloadThread resets it before each fetch.
     */
    boolean downloadIncomplete;

    private int retryCount = 0;

    private File cacheFile = null;

    File apkFile = null;

    NotificationManager notificationManager = null;
    NotificationCompat.Builder notificationBuilder = null;
    /**
     * The start intent, kept so UpdateHandler can stop this service with stopService.
     */
    Intent serviceIntent = null;
    /**
     * 跳转intent
     */
    private PendingIntent pendingIntent = null;

    // 是否已经取消
    boolean cancelled = false;

    private boolean downloading = false;

    private NetworkChangeReceiver networkReceiver;

    private final int STATE_NONE = 0;

    private final int STATE_INSTALL = 1;

    /**
     * sendErrorMessage and the no-storage branch post 2, which UpdateHandler treats as a failure;
     * DownloadThread posts the literals 0 and 1 directly.
     */
    private final int STATE_FAIL = 2;

    private final int STATE_CANCEL = 3;

    /**
     * Same value as the literal 42 in DownloadThread and UpdateHandler; all three must agree for
     * updates to replace one notification.
     */
    private final int NOTIFICATION_ID = 42;

    final void sendErrorMessage(String msg, int type) {
        LogUtil.error(TAG, "down err");
        Message msgObj = handler.obtainMessage(STATE_FAIL);
        msgObj.obj = msg;
        msgObj.arg1 = type;
        // Pending failure messages are removed first, so only the latest failure text reaches
        // UpdateHandler.
        handler.removeMessages(STATE_FAIL);
        handler.sendMessage(msgObj);
    }

    /**
     * 取消下载
     */
    private void cancelDownload() {
        cancelled = true;
    }

    /**
     * 注册网络监听广播接受者
     */
    protected void registerNetworkReceiver() {
        LogUtil.error(
                TAG,
                "!!!!!!!!!!!!!!!!!!!!!!!registerCheckNetwork called!!!!!!!!!!!!!!!!!!!!!!!");
        // Each call makes a new receiver and keeps only the latest in networkReceiver, which is
        // the one unregisterNetworkReceiver removes.
        networkReceiver = new NetworkChangeReceiver(this);
        IntentFilter mFilter = new IntentFilter();
        mFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkReceiver, mFilter);
    }

    // 下载完成后安装apk
    protected void installApk(File updateFile) {
        // The installer opens only for a download that finished in full and was not cancelled;
        // otherwise the progress notification is left in place.
        if (!cancelled && !downloadIncomplete) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(updateFile),
                    "application/vnd.android.package-archive");
            // Starting an activity from a service context needs FLAG_ACTIVITY_NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            notificationManager.cancel(NOTIFICATION_ID);
        }
        else {
            LogUtil.error(TAG, "down err and not install apk");
        }

    }

    public UpdateService() {
    }

    /**
     * UpdateHandler uses the no-argument Handler constructor, so it runs on the looper of the
     * thread that constructs the service, the main thread, where its notification, installer and
     * stopService calls happen.
     */
    Handler handler = new UpdateHandler(this);

    /**
     * 开始下载线程，启动下载
     */
    protected void startDownloadThread(final String url, final String downloadType, int type) {
        Thread downloadThread = new DownloadThread(this, url, downloadType, type);
        downloadThread.start();
    }

    /**
     * 获取更新文件
     * 
     * @return 更新文件
     * @throws IOException
     */
    public synchronized File fetchApkFromServer(final String remoteURL, final String fileName,
            int type) throws IOException {
        // Returns the saved file, or null after posting a failure here itself (storage not
        // mounted, or no positive content length). The synchronized modifier serializes fetches on
        // this service.
        LogUtil.error(TAG, "getFileFromServer called");
        File retFile = null;
        downloading = true;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            LogUtil.error(TAG, "down url is " + remoteURL);
            URL myURL = new URL(remoteURL);
            URLConnection conn = myURL.openConnection();
            HttpURLConnection httpConn = ((HttpURLConnection) conn);
            // Connect and read timeouts are 3 * 2000 = 6000 ms.
            httpConn.setConnectTimeout(3 * 2000);
            httpConn.setReadTimeout(3 * 2000);

            // getContentLength returns -1 when the server sends no length, which lands in the
            // failure branch below.
            int total_size = conn.getContentLength();

            LogUtil.error(TAG, "total_size is " + total_size);
            if (total_size > 0) {
                notificationBuilder.setOngoing(true).setProgress(100, 0, false).setContentText("正在下载");
                notificationManager.notify(NOTIFICATION_ID, notificationBuilder.build());

                InputStream is = conn.getInputStream();
                String saveFileName = null;
                // TYPE_PLAYER saves under its own file name; every other type uses the update file
                // name.
                if (TYPE_PLAYER == type) {
                    saveFileName = "liteletv01001am.apk";
                }
                else {
                    saveFileName = "kuaikanyingshi.apk";
                }
                File file = new File(Environment.getExternalStorageDirectory(), saveFileName);
                if (file.exists()) {
                    LogUtil.error(TAG, "before down prepare delete apk ");
                    boolean deleSta = file.delete();
                    LogUtil.error(TAG, "before down delete apk and status is " + deleSta);
                }

                BufferedInputStream bis = new BufferedInputStream(is);
                FileOutputStream fos = null;
                try {
                fos = new FileOutputStream(file);
                byte[] buffer = new byte[1024];
                int len = 0;
                int current_size = 0;
                int percent = 0;
                int prePercent = 0;
                // The loop ends at end of stream, or once cancelled is set, which is checked after
                // each read of up to 1024 bytes.
                while ((len = bis.read(buffer)) != -1 && !cancelled) {
                    fos.write(buffer, 0, len);
                    current_size += len;
                    // Multiplying by 100L keeps the product in long: at 30,000,000 bytes,
                    // 30,000,000 * 100 would pass the int maximum of 2,147,483,647.
                    percent = (int) ((current_size * 100L) / total_size);
                    int percentStep = 10;
                    // update the notification roughly every 10 percent
                    if (0 == prePercent || (percent - percentStep) > prePercent) {
                        prePercent = prePercent + percentStep;
                        notificationBuilder
                                .setProgress(100, percent, false)
                                .setContentText(String.format("正在下载 %1$s/%2$s",
                                        CacheSizeCalculator.formatSize(current_size),
                                        CacheSizeCalculator.formatSize(total_size)));
                        notificationManager.notify(NOTIFICATION_ID, notificationBuilder.build());
                    }
                }
                // A cancel or a dropped connection both leave current_size short of total_size,
                // and this flag later stops the install.
                if (current_size != total_size) {
                    downloadIncomplete = true;
                    LogUtil.error(TAG, "current_size is part or net is weak");
                }
                else {
                    LogUtil.error(TAG, "down sucess and current_size is " + current_size);
                }
                } finally {
                    try {
                        if (fos != null) {
                            fos.close();
                        }
                    } finally {
                        bis.close();
                        is.close();
                        httpConn.disconnect();
                    }
                }
                downloading = false;
                // The file is returned even when incomplete; DownloadThread and installApk check
                // downloadIncomplete and cancelled before installing.
                retFile = file;
            }
            else {
                LogUtil.error(TAG, "total_size is 0 and maybe url is err or net is weak");
                LogUtil.error(TAG, "direct downFail");
                sendErrorMessage(MSG_DOWNLOAD_FAILED, type);
            }
        }
        else {
            LogUtil.error(TAG, "no sdcard and direct downFail");
            Message msgObj = handler.obtainMessage(STATE_FAIL);
            msgObj.obj = MSG_NO_SDCARD;
            msgObj.arg1 = type;
            handler.removeMessages(STATE_FAIL);
            handler.sendMessage(msgObj);
        }
        return retFile;
    }

    /**
     * 取消注册网络广播接受者
     */
    protected void unregisterNetworkReceiver() {
        if (networkReceiver != null) {
            LogUtil.error(
                    TAG,
                    "!!!!!!!!!!!!!!!!!!!!!!!unregisterCheckNetwork called!!!!!!!!!!!!!!!!!!!!!!!");
            // networkReceiver is never cleared, so a repeat call unregisters the same receiver
            // again; only an IllegalArgumentException whose message contains "Receiver not
            // registered" is swallowed, and any other is rethrown.
            try {
                this.unregisterReceiver(networkReceiver);
            } catch (IllegalArgumentException e) {
                if (e.getMessage().contains("Receiver not registered")) {
                    LogUtil.error(
                            TAG,
                            "!!!!!!!!!!!!!!!!!ignore incorrect unregisterCheckNetwork!!!!!!!!!!!!!!!!!");
                    LogUtil.error(TAG, "msg is " + e.getMessage());
                }
                else {
                    throw e;
                }
            }
        }
    }

    @Override
    public IBinder onBind(Intent arg0) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent carries no URL or type, so the service stops instead of downloading.
        if (intent == null) {
            stopSelf();
        }
        else {
            serviceIntent = intent;
            registerNetworkReceiver();
            String url = intent.getStringExtra("url");
             // A missing "type" extra means TYPE_UPDATE.
             type = intent.getIntExtra("type", TYPE_UPDATE);

            notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            // The launcher icon is decoded into a Bitmap for the notification's large icon, and
            // the raw stream is closed right after.
            InputStream iconStream = getResources().openRawResource(R.drawable.ic_launcher);
            Bitmap largeIcon = BitmapFactory.decodeStream(iconStream);
            try {
                iconStream.close();
            } catch (IOException e) {
                LogUtil.error(TAG, "close icon stream err");
            }
            notificationBuilder = new NotificationCompat.Builder(this).setContentTitle(getAppTitle(type))
                    .setLargeIcon(largeIcon).setSmallIcon(android.R.drawable.stat_sys_download)
                    .setAutoCancel(false);
            // The empty second argument becomes fetchApkFromServer's fileName, which does not
            // decide the saved name; the type does. The download runs on its own thread, so this
            // returns at once.
            startDownloadThread(url, "", type);
        }
        return super.onStartCommand(intent, flags, startId);
    }

}
