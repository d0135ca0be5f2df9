// A stand-in for the WeChat SDK's share request (SendMessageToWX.Req, obfuscated as n): a is the
// transaction, d the message, e the scene (0 chat, 1 timeline).
package com.tencent.mm.sdk.openapi;

public class n {
    public String a;
    public WXMediaMessage d;
    public int e;
}
