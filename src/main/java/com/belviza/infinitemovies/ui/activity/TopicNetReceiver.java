/*
 * Listens for connectivity changes and a storage-full broadcast on behalf of the topic screen. On
 * a connectivity change it reads the prior network state from a private preferences file, lets
 * NetworkUtils.handleConnectivityChange work out the new state, and saves that for the next
 * change. The storage-full action opens a confirm dialog.
 */
package com.belviza.infinitemovies.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.belviza.infinitemovies.util.DialogManager;
import com.belviza.infinitemovies.util.NetworkUtils;

class TopicNetReceiver extends BroadcastReceiver {
    final TopicDetailActivity activity;

    TopicNetReceiver(TopicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            if (intent.getAction().equals(
                    "android.net.conn.CONNECTIVITY_CHANGE")) {
                SharedPreferences preferences = activity
                        .getSharedPreferences(
                                "priornetstate",
                                Context.MODE_PRIVATE);
                // 2 is used when no state has been saved yet.
                int state = preferences.getInt("netstate", 2);
                int netWorkState = NetworkUtils.handleConnectivityChange(
                        intent, state);
                SharedPreferences.Editor editor = preferences.edit();
                editor.putInt("netstate", netWorkState);
                // commit writes synchronously, so the next broadcast reads the state just stored.
                editor.commit();
            }
            if (intent.getAction()
                    .equals("com.kuaikan.SDCARDNOSPACE")) {
                DialogManager.forActivity(activity).showConfirmDialog();
            }
        }
    }
}
