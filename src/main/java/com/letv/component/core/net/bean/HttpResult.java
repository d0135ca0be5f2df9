package com.letv.component.core.net.bean;

/**
 * The raw outcome of one request of the component's RequestExecutor: the body text, or an error
 * code (258 connection failed, 260 no request, 261 unknown method) with content left null.
 */
public class HttpResult {

    public String content;

    public int errorCode;
}
