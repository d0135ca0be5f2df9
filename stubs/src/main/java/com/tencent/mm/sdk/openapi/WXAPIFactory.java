// A stand-in for the WeChat SDK's WXAPIFactory. Its API links to no WeChat client: it answers as a phone
// without one, registering nothing and sending no request (false), and authorises nobody.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.util.Log;

public class WXAPIFactory {

    private static final String TAG = "WXAPIFactory";

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, final String appId, boolean checkSignature) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                Log.i(TAG, "registerApp " + id + ": WeChat is not installed");
                return false;
            }

            @Override
            public boolean a(n request) {
                Log.i(TAG, "sendReq " + request.a + " scene " + request.e + " "
                        + (request.d == null ? null : request.d.title) + ": WeChat is not installed");
                return false;
            }
        };
    }
}
