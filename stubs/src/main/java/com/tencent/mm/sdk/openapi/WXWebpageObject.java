// A stand-in for the WeChat SDK's WXWebpageObject: the web page of a share.
package com.tencent.mm.sdk.openapi;

public class WXWebpageObject {
    public String webpageUrl;
}
