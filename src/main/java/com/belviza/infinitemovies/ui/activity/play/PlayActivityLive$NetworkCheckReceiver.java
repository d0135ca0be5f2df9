package com.belviza.infinitemovies.ui.activity.play;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class PlayActivityLive$NetworkCheckReceiver extends BroadcastReceiver {
    final PlayActivityLive owner;

    PlayActivityLive$NetworkCheckReceiver(PlayActivityLive play) {
        super();
        owner = play;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Changes are ignored while the owner's Wi-Fi-to-3G flag is set. Otherwise the owner
        // rechecks the network.
        if (null != intent && !owner.getWifiTo3GFlag()) {
            owner.checkNetwork(intent);
        }
    }
}
