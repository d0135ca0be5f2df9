/*
 * Does the same work as the loading-activity receiver, for a secondary activity. On a connectivity
 * change, it updates the stored "netstate" from the previous value through
 * NetworkUtils.handleConnectivityChange. On "com.kuaikan.SDCARDNOSPACE", it shows the
 * DialogManager confirm dialog.
 */
package com.belviza.infinitemovies.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.belviza.infinitemovies.util.DialogManager;
import com.belviza.infinitemovies.util.NetworkUtils;

class BaseSecondaryNetReceiver extends BroadcastReceiver {

    final BaseSecondaryActivity activity;

    BaseSecondaryNetReceiver(BaseSecondaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (null != intent) {
            if (intent.getAction().equals(android.net.ConnectivityManager.CONNECTIVITY_ACTION)) {
                SharedPreferences sp = activity.getSharedPreferences("priornetstate", Context.MODE_PRIVATE);
                // When nothing is stored yet, the default is 2, the same default the other
                // receivers use for this key.
                int priorState = sp.getInt("netstate", 2);
                int currentState = NetworkUtils.handleConnectivityChange(intent, priorState);
                SharedPreferences.Editor editor = sp.edit();
                editor.putInt("netstate", currentState);
                // commit() persists the new state synchronously, so the next broadcast reads it as
                // the prior state.
                editor.commit();
            }
            // The no-space action shows the dialog through the activity this receiver was built
            // with, not through the broadcast's context.
            if (intent.getAction().equals("com.kuaikan.SDCARDNOSPACE")) {
                DialogManager.forActivity(this.activity).showConfirmDialog();
            }
        }
    }
}
