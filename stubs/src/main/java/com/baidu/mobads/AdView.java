// A stand-in for the Baidu ads SDK's AdView: only its app id setting is used; it is logged.
package com.baidu.mobads;

import android.content.Context;
import android.util.Log;

public class AdView {

    private AdView() {
    }

    public static void setAppSid(Context context, String sid) {
        Log.i("BaiduAdView", "setAppSid " + sid + ": no ads in this build");
    }
}
