// A stand-in for the JPush Android client (cn.jpush.android.api.JPushInterface); the registries serve
// only JPush's server-side SDK. Nothing registers with a push server here, so the registration id is
// empty, as the client answers before registration.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    private JPushInterface() {
    }

    public static String getRegistrationID(Context context) {
        return "";
    }
}
