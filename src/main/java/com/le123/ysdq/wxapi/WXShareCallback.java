package com.le123.ysdq.wxapi;

import com.tencent.mm.sdk.openapi.b;

/**
 * The outcome of a WeChat share, as WXEntryActivity receives it from the WeChat client.
 */
public interface WXShareCallback {

    void onWeixinShareComplete(b response);

    void onWeixinShareCancel(b response);

    void onWeixinShareError(b response);
}
