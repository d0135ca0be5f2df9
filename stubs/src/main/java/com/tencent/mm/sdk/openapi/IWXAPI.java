// A stand-in for the WeChat SDK's IWXAPI (no registry serves the WeChat SDK): the link to the WeChat
// client. registerApp registers the app id; a(n) sends a share request (obfuscated sendReq).
package com.tencent.mm.sdk.openapi;

public interface IWXAPI {
    boolean registerApp(String appId);

    boolean a(n request);
}
