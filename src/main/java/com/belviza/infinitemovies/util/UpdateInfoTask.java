/*
 * Background request for upgrade information whose result drives the update dialogs. handleResult
 * stores the response on the checker first, so StartUpdateListener can later start the download
 * directly. It then shows the suggest or force dialog, or reports dismissal. When no update is
 * available, the checking flag is cleared and either the "latest" dialog or onDismissed follows.
 * Network errors, no network and empty data all clear the flag and post message 1 to the checker's
 * handler.
 */
package com.belviza.infinitemovies.util;

import android.content.Context;
import android.os.Message;

import com.belviza.infinitemovies.model.DownloadInfo;
import com.belviza.infinitemovies.network.api.MoviesHttpApi;
import com.belviza.infinitemovies.parser.UpgradeParser;
import com.belviza.infinitemovies.request.AsyncRequestTask;
import com.letv.http.bean.ResponseHolder;

class UpdateInfoTask extends AsyncRequestTask<DownloadInfo> {
    final AppUpdateChecker updater;

    public UpdateInfoTask(AppUpdateChecker updater, Context context) {
        super(context);
        this.updater = updater;
    }

    @Override
    public void onPostExecute(int status, DownloadInfo response) {
        handleResult(status, response);
    }

    /**
     * The response's url field selects the path. "suggest" or "force" opens the matching dialog
     * and leaves the checking flag set for the dialog buttons to clear.
     */
    public void handleResult(int status, DownloadInfo response) {
        updater.updateInfo = response;
        if (response.isCompleted()) {
            if ("suggest".equals(response.getUrl())) {// 提示升级
                updater.showUpgradeDialog(response);
            } else if ("force".equals(response.getUrl())) {// 强制升级
                updater.showForceUpgradeDialog(response);
            } else if (updater.listener != null) {
                updater.listener.onDismissed();
            }
        } else {// 返回无更新
            AppUpdateChecker.checking = false;
            // With no listener, the user sees the "latest version" dialog; a caller with a
            // listener gets onDismissed instead.
            if (null == updater.listener) {
                updater.showLatestDialog(response);
            } else {
                updater.listener.onDismissed();
            }
        }
    }

    @Override
    public ResponseHolder<DownloadInfo> doInBackground() {
        return MoviesHttpApi.loadUpgrade(new UpgradeParser());
    }

    @Override
    public void netErr(int status, String msg) {
        // On a network error the flag is cleared and message 1 (failed) goes to the updater's
        // handler before the base handling.
        AppUpdateChecker.checking = false;
        Message message = new Message();
        message.what = 1;
        updater.handler.sendMessage(message);
        super.netErr(status, msg);
    }

    @Override
    public void netNull() {
        // No network is handled the same way as a network error.
        AppUpdateChecker.checking = false;
        Message message = new Message();
        message.what = 1;
        updater.handler.sendMessage(message);
        super.netNull();
    }

    @Override
    public void dataNull(int status, String msg) {
        // Empty data is handled the same way as a network failure.
        AppUpdateChecker.checking = false;
        Message message = new Message();
        message.what = 1;
        updater.handler.sendMessage(message);
        super.dataNull(status, msg);
    }
}
