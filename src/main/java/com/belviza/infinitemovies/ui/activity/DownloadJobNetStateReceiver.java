/*
 * Broadcast receiver for DownloadJobActivity that keeps the last known network state in the
 * "priornetstate" preferences. It reads the stored value (2 when none is stored yet), lets
 * NetworkUtils.handleConnectivityChange compute the new state from the broadcast and the prior
 * state, and writes the result back.
 */
package com.belviza.infinitemovies.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.belviza.infinitemovies.util.NetworkUtils;

class DownloadJobNetStateReceiver extends BroadcastReceiver {
    final DownloadJobActivity activity;

    DownloadJobNetStateReceiver(DownloadJobActivity jobActivity) {
        super();
        activity = jobActivity;
    }

    public void onReceive(Context context, Intent intent) {
        // A null intent is ignored and the stored state stays unchanged.
        if (intent != null) {
            SharedPreferences preferences = activity.getSharedPreferences("priornetstate", Context.MODE_PRIVATE);
            int netState = preferences.getInt("netstate", 2);
            netState = NetworkUtils.handleConnectivityChange(intent, netState);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putInt("netstate", netState);
            // commit writes synchronously, so the new state is on disk before the next broadcast
            // reads it.
            editor.commit();
        }
    }
}
