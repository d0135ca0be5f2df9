/*
 * Keeps a stored network state for AddDownLoadActivity. It reads the last state from the
 * "priornetstate" preferences, lets NetworkUtils.handleConnectivityChange compute the new state
 * from the broadcast, and stores that result for the next broadcast.
 */
package com.belviza.infinitemovies.ui.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.belviza.infinitemovies.util.NetworkUtils;

class AddDownLoadNetReceiver extends BroadcastReceiver {
    final AddDownLoadActivity activity;

    AddDownLoadNetReceiver(AddDownLoadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            SharedPreferences preferences = activity.getSharedPreferences("priornetstate",
                    Activity.MODE_PRIVATE);
            // The stored state is 2 until it is first written.
            int oldConnectivityState = preferences.getInt("netstate", 2);
            int connectivityState = NetworkUtils.handleConnectivityChange(intent, oldConnectivityState);

            SharedPreferences.Editor editor = preferences.edit();
            editor.putInt("netstate", connectivityState);
            // commit writes synchronously, so the next broadcast reads the updated value.
            editor.commit();
        }
    }
}
