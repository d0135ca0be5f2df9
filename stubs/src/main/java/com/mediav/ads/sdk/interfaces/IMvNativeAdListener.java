// A stand-in for the Mediav ads SDK's IMvNativeAdListener: the outcome of a native ad load.
package com.mediav.ads.sdk.interfaces;

import java.util.ArrayList;

public interface IMvNativeAdListener {
    void onNativeAdLoadSucceeded(ArrayList<IMvNativeAd> ads);

    void onNativeAdLoadFailed();
}
