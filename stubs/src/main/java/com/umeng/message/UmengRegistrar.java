// A stand-in for the Umeng push SDK's UmengRegistrar, which no registry serves. Nothing registers with
// a push server here, so the registration id is empty, as the SDK answers before registration.
package com.umeng.message;

import android.content.Context;

public class UmengRegistrar {

    private UmengRegistrar() {
    }

    public static String getRegistrationId(Context context) {
        return "";
    }
}
