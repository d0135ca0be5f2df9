package com.belviza.infinitemovies.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.belviza.infinitemovies.util.NetworkUtils;

class DownloadNetStateReceiver extends BroadcastReceiver {
    final DownloadActivity activity;

    DownloadNetStateReceiver(DownloadActivity downloadActivity) {
        super();
        activity = downloadActivity;
    }

    public void onReceive(Context context, Intent intent) {
        if(intent != null) {
            // The last network state is kept in "priornetstate" so each broadcast is compared with
            // the one before. The default is 2 until a value is saved.
            SharedPreferences netPrefer = activity.getSharedPreferences("priornetstate", Context.MODE_PRIVATE);
            int prenetstate = netPrefer.getInt("netstate", 2);
            prenetstate = NetworkUtils.handleConnectivityChange(intent, prenetstate);
            SharedPreferences.Editor editor = netPrefer.edit();
            editor.putInt("netstate", prenetstate);
            // commit writes synchronously, so the next broadcast reads the updated state.
            editor.commit();
        }
    }
}
