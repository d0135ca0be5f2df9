// A stand-in for the ad wall SDK's PackageChangeReceiver: tells the page when an app is installed or
// removed and updates the action button of the app shown.
package com.qihoo.gamead.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class PackageChangeReceiver extends BroadcastReceiver {

    final OnlineWebView owner;

    PackageChangeReceiver(OnlineWebView owner) {
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getData() == null) {
            return;
        }
        String packageName = intent.getData().getSchemeSpecificPart();
        owner.notifyAppStatus(packageName,
                Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction()) ? "INSTALLED" : "DEFAULT");
        if (owner.currentAppInfo != null && packageName.equals(owner.currentAppInfo.getPackageName())) {
            owner.updateDownloadButton(owner.currentAppInfo);
        }
    }
}
