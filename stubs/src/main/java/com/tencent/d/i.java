// A stand-in for the QQ connect SDK's HTTP helper (obfuscated as com.tencent.d.i). It reaches no QQ
// server: an asynchronous request is answered, on a background thread as in the SDK, through the
// listener's network-unavailable callback.
package com.tencent.d;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.tencent.tauth.a_2;

public class i {

    private i() {
    }

    public static void a(String appId, Context context, final String url, Bundle params, final String method,
            final a_2 listener) {
        Log.i("openSDK_LOG.HttpUtils", method + " " + url + " " + params + ": no QQ server");
        new Thread(new Runnable() {
            @Override
            public void run() {
                listener.a(new o("network unavailable: " + method + " " + url + " is not reached from this build"));
            }
        }).start();
    }
}
