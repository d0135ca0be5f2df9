// A stand-in for the Mediav ads SDK's IMvNativeAdLoader: starts a native ad load.
package com.mediav.ads.sdk.interfaces;

public interface IMvNativeAdLoader {
    void loadAds();
}
