// A stand-in for the Baidu ads SDK's BaiduXAdSDKContext: exit has nothing to release.
package com.baidu.mobads.production;

public class BaiduXAdSDKContext {

    private BaiduXAdSDKContext() {
    }

    public static void exit() {
    }
}
