/*
 * Broadcast receiver for the video detail screen that handles two actions. A connectivity change
 * updates the stored "priornetstate" network state through NetworkUtils, starting from 2 when
 * nothing is stored. The storage-full action opens a confirm dialog through DialogManager.
 */
package com.belviza.infinitemovies.ui.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;

import com.belviza.infinitemovies.util.DialogManager;
import com.belviza.infinitemovies.util.NetworkUtils;

class VideoDetailNetReceiver extends BroadcastReceiver {
    final VideoDetailActivity activity;

    VideoDetailNetReceiver(VideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                SharedPreferences preferences = activity.getSharedPreferences("priornetstate", Activity.MODE_PRIVATE);
                // The stored state is 2 until the first write.
                int oldConnectivityState = preferences.getInt("netstate", 2);
                int connectivityState = NetworkUtils.handleConnectivityChange(intent, oldConnectivityState);

                SharedPreferences.Editor editor = preferences.edit();
                editor.putInt("netstate", connectivityState);
                // commit writes synchronously, so the next broadcast reads the new state.
                editor.commit();
            }
            // The two checks are separate ifs, but an intent carries one action, so at most one
            // branch runs.
            if (intent.getAction().equals("com.kuaikan.SDCARDNOSPACE")) {
                DialogManager.forActivity(activity).showConfirmDialog();
            }
        }
    }
}
