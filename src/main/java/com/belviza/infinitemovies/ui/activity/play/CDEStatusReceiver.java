/*
 * Waits for the CDE-ready broadcast, then has the controller drop this receiver and start the
 * current live stream. The controller registers it only while CDE is not yet ready.
 */
package com.belviza.infinitemovies.ui.activity.play;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.belviza.infinitemovies.util.LogUtil;

class CDEStatusReceiver extends BroadcastReceiver {
    final PlayLiveController controller;

    CDEStatusReceiver(PlayLiveController controller) {
        this.controller = controller;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null && "com.letv.pp.action.cde_ready".equals(intent.getAction())) {
            LogUtil.error("dev", "!!!!!!!!!!CDE成功启动!!!!!!!!!!!!!!!!!");
            // Unregistering first means later ready broadcasts no longer reach this receiver.
            controller.unRegisterReceiver();
            controller.playLiveSource();
        }

    }

}
