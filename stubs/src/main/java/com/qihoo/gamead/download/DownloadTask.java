// A stand-in for the ad wall SDK's DownloadTask: downloads an app's apk from its download URL on a
// thread of its own into the app's temp file (resuming a partial one), renames it to the apk path when
// complete, and reports progress, success or failure through the handler (see DownloadHandler).
package com.qihoo.gamead.download;

import android.os.Handler;
import android.text.TextUtils;

import com.qihoo.gamead.AdLogger;
import com.qihoo.gamead.AppInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadTask implements Runnable {

    private final AppInfo app;
    private final Handler handler;
    private volatile boolean stopped;

    public DownloadTask(DownloadService service, AppInfo app, Handler handler) {
        this.app = app;
        this.handler = handler;
    }

    public String getPackageName() {
        return app.getPackageName();
    }

    public void execute() {
        new Thread(this, "gamead-download").start();
    }

    public void stop() {
        stopped = true;
    }

    @Override
    public void run() {
        String url = app.getDownloadUrls();
        if (!TextUtils.isEmpty(url) && url.contains(",")) {
            url = url.substring(0, url.indexOf(','));
        }
        File temp = new File(app.getTempPath());
        HttpURLConnection conn = null;
        InputStream in = null;
        OutputStream out = null;
        try {
            File dir = temp.getParentFile();
            if (dir != null && !dir.exists()) {
                dir.mkdirs();
            }
            long have = temp.exists() ? temp.length() : 0;
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            if (have > 0) {
                conn.setRequestProperty("Range", "bytes=" + have + "-");
            }
            int code = conn.getResponseCode();
            if (code == HttpURLConnection.HTTP_OK) {
                have = 0;
            } else if (code != HttpURLConnection.HTTP_PARTIAL) {
                throw new IOException("HTTP " + code);
            }
            in = conn.getInputStream();
            out = new FileOutputStream(temp, have > 0);
            long total = app.getApkSize() > 0 ? app.getApkSize() : have + conn.getContentLength();
            byte[] buf = new byte[8192];
            int n;
            int lastPercent = -1;
            while (!stopped && (n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
                have += n;
                int percent = total > 0 ? (int) Math.min(100, have * 100 / total) : 0;
                if (percent != lastPercent) {
                    lastPercent = percent;
                    app.setDownloadProgress(percent);
                    handler.obtainMessage(DownloadHandler.PROGRESS, percent, 0).sendToTarget();
                }
            }
            out.close();
            out = null;
            if (stopped) {
                return;
            }
            if (!temp.renameTo(new File(app.getApkPath()))) {
                throw new IOException("cannot move " + temp + " to " + app.getApkPath());
            }
            handler.obtainMessage(DownloadHandler.SUCCESS, app).sendToTarget();
        } catch (Exception e) {
            AdLogger.log("DownloadTask", e);
            if (!stopped) {
                handler.obtainMessage(DownloadHandler.FAILED, app).sendToTarget();
            }
        } finally {
            close(in);
            close(out);
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private static void close(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }
}
