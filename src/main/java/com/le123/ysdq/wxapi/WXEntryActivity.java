package com.le123.ysdq.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.belviza.infinitemovies.util.LogUtil;
import com.tencent.mm.sdk.openapi.b;

/**
 * The activity the WeChat client opens with the answer to a share request. The answer's error
 * code (0 sent, -2 cancelled by the user, anything else failed) goes to the callback the last
 * share set, and the activity closes.
 */
public class WXEntryActivity extends Activity {

    private static final String TAG = "WXEntryActivity";

    /** The key under which the WeChat client puts the answer's error code. */
    private static final String EXTRA_ERR_CODE = "_wxapi_baseresp_errcode";

    private static final int ERR_OK = 0;
    private static final int ERR_USER_CANCEL = -2;

    private static WXShareCallback shareCallback;

    public static void setShareCallback(WXShareCallback callback) {
        shareCallback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        if (extras != null && extras.containsKey(EXTRA_ERR_CODE) && shareCallback != null) {
            int errCode = extras.getInt(EXTRA_ERR_CODE);
            LogUtil.e(TAG, "share answer " + errCode);
            b response = new b() {
            };
            if (errCode == ERR_OK) {
                shareCallback.onWeixinShareComplete(response);
            } else if (errCode == ERR_USER_CANCEL) {
                shareCallback.onWeixinShareCancel(response);
            } else {
                shareCallback.onWeixinShareError(response);
            }
        }
        finish();
    }
}
