// A stand-in for the QQ connect SDK's server setting (obfuscated as com.tencent.d.r): the address a
// request goes to. There is one environment here, so an address is used as given.
package com.tencent.d;

import android.content.Context;

public class r {

    private static r instance;

    private r() {
    }

    public static synchronized r a() {
        if (instance == null) {
            instance = new r();
        }
        return instance;
    }

    public String a(Context context, String url) {
        return url;
    }
}
