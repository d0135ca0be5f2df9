// A stand-in for the ad wall SDK's NetworkUtils: whether the device has a connected network.
package com.qihoo.gamead;

import android.content.Context;

public class NetworkUtils {

    private NetworkUtils() {
    }

    public static boolean isConnected(Context context) {
        return PackageUtils.isNetworkConnected(context);
    }
}
