/*
 * Handles result messages from DownloadThread, NetworkChangeReceiver and UpdateService on the
 * thread that created the service. msg.what 0 installs, 2 reports a failure with a warning
 * notification and toast, 3 marks a cancel, and anything else just cleans up. msg.arg1 carries the
 * download type, so only TYPE_PLAYER updates LiteAppManager's state. Every branch unregisters the
 * network receiver and stops the service through the intent it was started with.
 */
package com.belviza.infinitemovies.service;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.belviza.infinitemovies.R;
import com.belviza.infinitemovies.util.AppUpdateChecker;
import com.belviza.infinitemovies.util.LogUtil;
import com.belviza.infinitemovies.util.LiteAppManager;
import com.belviza.infinitemovies.util.ToastUtil;

class UpdateHandler extends Handler {

    final UpdateService service;

    UpdateHandler(UpdateService service) {
        this.service = service;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // download finished, install the apk
            case 0:
                if (msg.arg1 == UpdateService.TYPE_PLAYER) {
                    LogUtil.error(UpdateService.TAG, "安装安装安装！！！！！");
                    LiteAppManager.getInstance().setDownloadState(LiteAppManager.STATUS_DOWNLOADED);
                }
                // installApk checks cancelled and downloadIncomplete itself, so the installer
                // opens only for a finished download.
                service.installApk(service.apkFile);

                AppUpdateChecker.setChecking(false);
                service.unregisterNetworkReceiver();
                service.stopService(service.serviceIntent);
                break;
            // download failed
            case 2:
                if (msg.arg1 == UpdateService.TYPE_PLAYER) {
                    LiteAppManager.getInstance().setDownloadState(LiteAppManager.STATUS_FAILED);
                }
                Object msgObj = msg.obj;
                String updateState = null;
                // A failure message may come without text; a missing or empty string falls back to
                // the generic failure text.
                if (msgObj != null && msgObj instanceof String) {
                    updateState = (String) msgObj;
                }
                if (TextUtils.isEmpty(updateState)) {
                    updateState = "下载失败,请返回重试";
                }
                AppUpdateChecker.setChecking(false);
                service.unregisterNetworkReceiver();
                // Reusing id 42 replaces the progress notification with a dismissible warning that
                // shows the failure text.
                service.notificationBuilder.setProgress(0, 0, false).setOngoing(false)
                        .setSmallIcon(android.R.drawable.stat_sys_warning)
                        .setTicker(updateState).setContentText(updateState);
                service.notificationManager.notify(42, service.notificationBuilder.build());
                service.stopService(service.serviceIntent);
                // The toast needs the context held by AppUpdateChecker, so it is skipped when none
                // is set.
                if (AppUpdateChecker.getAppContext() != null) {
                    ToastUtil.showShortToast(AppUpdateChecker.getAppContext(), R.string.download_fail);
                }
                break;
            case 3:
                if (msg.arg1 == UpdateService.TYPE_PLAYER) {
                    LiteAppManager.getInstance().setDownloadState(LiteAppManager.STATUS_FAILED);
                }
                AppUpdateChecker.setChecking(false);
                service.unregisterNetworkReceiver();
                service.stopService(service.serviceIntent);
                break;
            // Also reached by what 1, which DownloadThread sends after a cancelled download.
            default:
                service.unregisterNetworkReceiver();
                service.stopService(service.serviceIntent);
                break;
        }
        super.handleMessage(msg);
    }

}
