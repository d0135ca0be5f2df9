// A stand-in for the Mediav ads SDK's Mvad (no registry serves the Mediav SDK). It loads no ad: a banner
// adds nothing to its container, and a native ad load is answered, after the call returns, on the main
// thread, through the listener's onNativeAdLoadFailed.
package com.mediav.ads.sdk.adcore;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.ViewGroup;

import com.mediav.ads.sdk.interfaces.IMvNativeAdListener;
import com.mediav.ads.sdk.interfaces.IMvNativeAdLoader;

public class Mvad {

    private static final String TAG = "Mvad";

    private Mvad() {
    }

    public static void showBanner(ViewGroup container, Activity activity, String adSpaceId, boolean isTest) {
        Log.i(TAG, "showBanner " + adSpaceId + ": no ad");
    }

    public static IMvNativeAdLoader initNativeAdLoader(Activity activity, final String adSpaceId,
            final IMvNativeAdListener listener, boolean isTest) {
        return new IMvNativeAdLoader() {
            @Override
            public void loadAds() {
                Log.i(TAG, "loadAds " + adSpaceId + ": no ad");
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onNativeAdLoadFailed();
                    }
                });
            }
        };
    }
}
