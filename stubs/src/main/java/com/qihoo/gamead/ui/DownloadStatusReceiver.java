// A stand-in for the ad wall SDK's DownloadStatusReceiver: passes the DownloadService's status broadcasts
// (packageName, downloadStatus) to the page and updates the action button of the app shown.
package com.qihoo.gamead.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class DownloadStatusReceiver extends BroadcastReceiver {

    final OnlineWebView owner;

    DownloadStatusReceiver(OnlineWebView owner) {
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String packageName = intent.getStringExtra("packageName");
        if (packageName == null) {
            return;
        }
        String status;
        switch (intent.getIntExtra("downloadStatus", 0)) {
            case 1:
                status = "CREATED";
                break;
            case 2:
            case 3:
            case 4:
                status = "DOWNLOADING";
                break;
            case 5:
                status = "PAUSE";
                break;
            case 9:
                status = "DOWNLOADED";
                break;
            default:
                status = "DEFAULT";
                break;
        }
        owner.notifyAppStatus(packageName, status);
        if (owner.currentAppInfo != null && packageName.equals(owner.currentAppInfo.getPackageName())) {
            owner.updateDownloadButton(owner.currentAppInfo);
        }
    }
}
