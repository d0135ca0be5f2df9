// A stand-in for the WeChat SDK's response base (BaseResp, obfuscated as b): the answer the WeChat
// client sends back. Nothing in this build receives one.
package com.tencent.mm.sdk.openapi;

public abstract class b {
}
