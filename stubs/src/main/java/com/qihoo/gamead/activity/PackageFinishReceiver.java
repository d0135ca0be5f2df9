// A stand-in for the ad wall SDK's PackageFinishReceiver: closes the wall when the SDK broadcasts
// "cn.u360.lightapp.PACKAGE_FINISH".
package com.qihoo.gamead.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class PackageFinishReceiver extends BroadcastReceiver {

    final LightAppActivity activity;

    PackageFinishReceiver(LightAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }
}
