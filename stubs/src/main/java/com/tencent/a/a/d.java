// A stand-in for the QQ connect SDK's log (obfuscated as com.tencent.a.a.d): writes to the Android log.
package com.tencent.a.a;

import android.util.Log;

public class d {

    private d() {
    }

    public static void b(String tag, String msg) {
        Log.d(tag, msg);
    }
}
