// A stand-in for the Baidu ads SDK's BaiduManager (no registry serves the Baidu ads SDK): init logs only.
package com.baidu.mobads;

import android.content.Context;
import android.util.Log;

public class BaiduManager {

    private BaiduManager() {
    }

    public static void init(Context context) {
        Log.i("BaiduManager", "init: no ads in this build");
    }
}
