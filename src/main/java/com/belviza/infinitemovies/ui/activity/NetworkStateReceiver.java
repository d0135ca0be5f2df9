/*
 * Broadcast receiver for the main activity that handles two actions. A connectivity change updates
 * the network state saved in shared preferences, and a custom no-space action opens a confirm
 * dialog.
 */
package com.belviza.infinitemovies.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.belviza.infinitemovies.util.DialogManager;
import com.belviza.infinitemovies.util.NetworkUtils;

class NetworkStateReceiver extends BroadcastReceiver {
    final MainActivity activity;

    NetworkStateReceiver(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if(intent == null) {
            return;
        }

        if(intent.getAction().equals("android.net.conn.CONNECTIVITY_CHANGE")) {
            SharedPreferences sharedPreferences = this.activity.getSharedPreferences("priornetstate", Context.MODE_PRIVATE);
            // The prior state defaults to 2 when nothing is saved. NetworkUtils derives the new
            // state from the intent and that prior value, and commit writes it at once so the next
            // broadcast reads it.
            int priorState = sharedPreferences.getInt("netstate", 2);
            int currentState = NetworkUtils.handleConnectivityChange(intent, priorState);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putInt("netstate", currentState);
            editor.commit();
        }

        if(intent.getAction().equals("com.kuaikan.SDCARDNOSPACE")) {
            DialogManager.forActivity(this.activity).showConfirmDialog();
        }
    }
}
