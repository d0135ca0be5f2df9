package com.letv.component.net.request;

/**
 * Answer of a component request: statusCode 0 for success, func names the call, obj holds the
 * parsed bean.
 */
public interface RequestCallback {

    void onResult(int statusCode, String func, Object obj);
}
