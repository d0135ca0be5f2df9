/*
 * Listens for connectivity changes during an update download and turns a loss of network into a
 * failure message on UpdateService. Any other network kind is only logged, and the download goes
 * on.
 */
package com.belviza.infinitemovies.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.belviza.infinitemovies.util.LogUtil;
import com.belviza.infinitemovies.util.NetworkUtils;

class NetworkChangeReceiver extends BroadcastReceiver {

    final UpdateService service;

    NetworkChangeReceiver(UpdateService service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null
                && intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
            LogUtil.error(UpdateService.TAG,
                    "!!!!!!!!!!!!!!!!!!!!!!!net change!!!!!!!!!!!!!!!!!!!!!!!");
            int netKind = NetworkUtils.getNetworkKind();
            if (netKind == NetworkUtils.NETWORK_NONE) {
                LogUtil.error(UpdateService.TAG, "net is unavailable");
                // service.type is the type from the most recent start command, which decides
                // whether UpdateHandler also marks the player download as failed.
                service.sendErrorMessage("下载失败,请返回重试", service.type);
            }
            else {
                LogUtil.error(UpdateService.TAG, "cur netType is " + netKind);
            }
        }
    }

}
