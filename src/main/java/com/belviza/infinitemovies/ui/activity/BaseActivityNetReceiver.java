/*
 * Records the connectivity state after each broadcast. It reads the previous state from the
 * "priornetstate" preferences and gets the new state from NetworkUtils.handleConnectivityChange.
 * It then stores the result, so the next broadcast is compared against it. The intent's action is
 * not checked.
 */
package com.belviza.infinitemovies.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.belviza.infinitemovies.util.NetworkUtils;

class BaseActivityNetReceiver extends BroadcastReceiver {

    final BaseActivity activity;

    BaseActivityNetReceiver(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (null != intent) {
            SharedPreferences sp = activity.getSharedPreferences("priornetstate", Context.MODE_PRIVATE);
            // 2 is used when no state has been stored yet.
            int priorState = sp.getInt("netstate", 2);
            int currentState = NetworkUtils.handleConnectivityChange(intent, priorState);
            SharedPreferences.Editor editor = sp.edit();
            editor.putInt("netstate", currentState);
            // commit() writes synchronously, so the stored state is updated before onReceive
            // returns.
            editor.commit();
        }
    }

}
