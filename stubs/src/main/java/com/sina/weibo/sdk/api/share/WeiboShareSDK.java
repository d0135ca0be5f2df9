// A stand-in for the Weibo SDK's WeiboShareSDK (no registry serves the Weibo SDK). Its API links to no
// Weibo client: it answers as a phone without one (no supported API, requests not sent) and authorises
// nobody. An answer intent that does arrive (extras "_weibo_resp_errcode", "_weibo_resp_errstr",
// "_weibo_transaction") is read and handed to the handler, as the SDK does.
package com.sina.weibo.sdk.api.share;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class WeiboShareSDK {

    private static final String TAG = "WeiboShareSDK";

    private WeiboShareSDK() {
    }

    public static IWeiboShareAPI createWeiboAPI(Context context, String appKey) {
        return new NoClientShareAPI(appKey);
    }

    private static final class NoClientShareAPI implements IWeiboShareAPI {
        private final String appKey;

        NoClientShareAPI(String appKey) {
            this.appKey = appKey;
        }

        @Override
        public boolean registerApp() {
            Log.i(TAG, "registerApp " + appKey + ": no Weibo client");
            return false;
        }

        @Override
        public boolean isWeiboAppSupportAPI() {
            return false;
        }

        @Override
        public int getWeiboAppSupportAPI() {
            return -1;
        }

        @Override
        public boolean sendRequest(BaseRequest request) {
            Log.i(TAG, "sendRequest " + request.transaction + ": not sent, no Weibo client");
            return false;
        }

        @Override
        public boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response handler) {
            if (intent == null || handler == null || !intent.hasExtra("_weibo_resp_errcode")) {
                return false;
            }
            BaseResponse response = new BaseResponse();
            response.errCode = intent.getIntExtra("_weibo_resp_errcode", 0);
            response.errMsg = intent.getStringExtra("_weibo_resp_errstr");
            response.transaction = intent.getStringExtra("_weibo_transaction");
            handler.onResponse(response);
            return true;
        }
    }
}
