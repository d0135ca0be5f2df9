// A stand-in for the Mediav ads SDK's IMvNativeAd (no registry serves the Mediav SDK): one native ad,
// its content as JSON (the stand-in never makes one).
package com.mediav.ads.sdk.interfaces;

public interface IMvNativeAd {
    org.json.JSONObject getContent();

    void onAdClicked();
}
