// A stand-in for the Baidu ads SDK's NativeErrorCode: why a native ad request brought no ad.
package com.baidu.mobad.feeds;

public enum NativeErrorCode {
    LOAD_AD_FAILED
}
