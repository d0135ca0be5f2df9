/*
 * Listens on the search screen for connectivity changes and for the low-storage broadcast. On a
 * connectivity change it hands the intent and the last saved network state to NetworkUtils. It
 * stores the returned state under "netstate" as the new previous state. The storage broadcast
 * opens a confirm dialog.
 */
package com.belviza.infinitemovies.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.belviza.infinitemovies.util.DialogManager;
import com.belviza.infinitemovies.util.NetworkUtils;

class SearchNetworkStateReceiver extends BroadcastReceiver {
    final SearchActivity activity;


    SearchNetworkStateReceiver(SearchActivity activity) {
        super();
        this.activity = activity;
    }

    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            if (intent.getAction().equals("android.net.conn.CONNECTIVITY_CHANGE")) {
                SharedPreferences preferences = activity.getSharedPreferences("priornetstate", Context.MODE_PRIVATE);
                // 2 is the default used before any state has been saved.
                int currentState = NetworkUtils.handleConnectivityChange(intent, preferences.getInt
                        ("netstate", 2));
                SharedPreferences.Editor editor = preferences.edit();
                editor.putInt("netstate", currentState);
                editor.commit();

            }
            if (intent.getAction().equals("com.kuaikan.SDCARDNOSPACE")) {
                DialogManager.forActivity(activity).showConfirmDialog();
            }
        }
    }
}
