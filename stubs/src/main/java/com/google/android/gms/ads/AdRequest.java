// A stand-in for Google Mobile Ads' AdRequest: a banner request, built by its Builder.
package com.google.android.gms.ads;

public final class AdRequest {

    /** The error code of a request that was answered with no ad. */
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
