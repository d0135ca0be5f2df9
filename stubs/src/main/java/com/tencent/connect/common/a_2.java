// A stand-in for the QQ connect SDK's base API (BaseApi, obfuscated as com.tencent.connect.common.a_2),
// holding what the first commit's com/tencent/connect/common files read: the app id its requests are
// made for (i_2), the context (j), the progress dialog it shows (u_2) and the log tag (v).
package com.tencent.connect.common;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

public class a_2 {

    static final String v = "openSDK_LOG.BaseApi";

    final String i_2;
    final Context j;
    ProgressDialog u_2;

    public a_2(Context context, String appId) {
        j = context;
        i_2 = appId;
    }

    /** Shows a progress dialog with the given title and message. */
    void a(Activity activity, String title, String message) {
        if (u_2 != null && u_2.isShowing()) {
            u_2.dismiss();
        }
        u_2 = ProgressDialog.show(activity, title, message);
    }
}
