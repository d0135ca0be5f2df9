// A stand-in for the ad wall SDK's ActionButtonClickListener: the page's action button opens the app
// when installed, installs a complete download, pauses a running download and otherwise starts one.
package com.qihoo.gamead.ui;

import android.view.View;

import com.qihoo.gamead.AppInfo;
import com.qihoo.gamead.PackageUtils;
import com.qihoo.gamead.download.DownloadManager2;
import com.qihoo.gamead.download.DownloadService;

class ActionButtonClickListener implements View.OnClickListener {

    final OnlineWebView owner;

    ActionButtonClickListener(OnlineWebView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        AppInfo app = owner.currentAppInfo;
        if (app == null) {
            return;
        }
        if (PackageUtils.isAppInstalled(owner.context, app.getPackageName(), app.getVersionCode())) {
            PackageUtils.launchApp(owner.context, app.getPackageName());
        } else if (DownloadService.isDownloadValid(owner.context, app)) {
            PackageUtils.installApk(owner.context, app.getApkPath());
        } else {
            AppInfo running = DownloadManager2.getInstance().getAppInfo(app.getPackageName());
            if (running != null && running.getDownloadStatus() == 4) {
                owner.sendDownloadCommand(app, 13);
                owner.notifyAppStatus(app.getPackageName(), "PAUSE");
            } else if (owner.isNetworkAvailable()) {
                owner.sendDownloadCommand(app, 11);
                owner.notifyAppStatus(app.getPackageName(), "CREATED");
            }
        }
    }
}
