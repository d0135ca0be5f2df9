// A stand-in for the QQ connect SDK's Tencent (no registry serves the QQ SDK). It links to no QQ client:
// a share to QQ (k) or Qzone (l) is answered, after the call returns, on the main thread, through the
// listener given with it: onError "QQ is not installed" (code -6). It authorises nobody.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class Tencent {

    private static final String TAG = "Tencent";
    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    /** Share to QQ. */
    public void k(Activity activity, Bundle params, IUiListener listener) {
        answerNotInstalled("shareToQQ", params, listener);
    }

    /** Share to Qzone. */
    public void l(Activity activity, Bundle params, IUiListener listener) {
        answerNotInstalled("shareToQzone", params, listener);
    }

    private void answerNotInstalled(String what, Bundle params, final IUiListener listener) {
        Log.i(TAG, what + " (app " + appId + ") " + params.getString("title") + " -> "
                + params.getString("targetUrl") + ": QQ is not installed");
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError(new UiError(-6, "QQ is not installed", null));
            }
        });
    }
}
