/*
 * Runs one APK download off the main thread for UpdateService and turns its outcome into a message
 * for the service's handler. It shows a "connecting" notification, calls fetchApkFromServer, then
 * picks the message. A null file means the fetch already posted its own failure. An incomplete
 * file or any exception gives a failure message, a complete file gives what 0, and a cancelled one
 * gives what 1.
 */
package com.belviza.infinitemovies.service;

import android.os.Message;

import com.belviza.infinitemovies.util.LogUtil;

class DownloadThread extends Thread {

    final UpdateService service;

    final String url;

    final String downloadType;

    final int type;

    DownloadThread(UpdateService service, String url, String downloadType, int type) {
        this.service = service;
        this.url = url;
        this.downloadType = downloadType;
        this.type = type;
    }

    @Override
    public void run() {
        try {
            // 开始下载线程
            service.notificationBuilder.setProgress(0, 0, true).setOngoing(true)
                    .setSmallIcon(android.R.drawable.stat_sys_download)
                    .setTicker("开始下载").setContentText((CharSequence) "正在连接");
            // Id 42 matches UpdateService's NOTIFICATION_ID, so later progress and result updates
            // replace this notification.
            service.notificationManager.notify(42,
                    service.notificationBuilder.build());

            LogUtil.error(UpdateService.TAG, "downLoadFile called");
            // Reset before fetching because fetchApkFromServer only ever sets it to true, on a
            // short read.
            service.downloadIncomplete = false;
            service.apkFile = service.fetchApkFromServer(url, downloadType, type);
            if (service.apkFile == null) {
                LogUtil.error(UpdateService.TAG, "down file is null and not need any opt");
            }
            else if (!service.cancelled) {
                LogUtil.error(UpdateService.TAG, "install or down fail");
                if (service.downloadIncomplete) {
                    LogUtil.error(UpdateService.TAG, "down fail and down part not all");
                    service.sendErrorMessage("下载失败,请返回重试", type);
                }
                else {
                    LogUtil.error(UpdateService.TAG, "prepare install apk");
                    Message msg = service.handler.obtainMessage(0);
                    msg.arg1 = type;
                    // Removing pending what-0 messages first leaves at most one install request
                    // queued.
                    service.handler.removeMessages(0);
                    service.handler.sendMessage(msg);
                }
            }
            else {
                // UpdateHandler has no case for what 1, so it takes the default branch, which
                // unregisters the network receiver and stops the service.
                Message msg = service.handler.obtainMessage(1);
                msg.arg1 = type;
                service.handler.removeMessages(1);
                service.handler.sendMessage(msg);
            }
        } catch (Exception e) {
            LogUtil.error(UpdateService.TAG, "down file throws exception and msg is "
                    + e.getMessage());
            service.sendErrorMessage("下载失败,请返回重试", type);
            e.printStackTrace();
        }
    }

}
