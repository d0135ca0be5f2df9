// A stand-in for the Weibo SDK's BaseRequest: what every request to the Weibo client carries.
package com.sina.weibo.sdk.api.share;

public abstract class BaseRequest {
    public String transaction;
    public String packageName;
}
