/*
 * Bridge object for page JavaScript in a WebView: the script calls logSrc with a video address it
 * found, and that address goes to whichever listener was set.
 */
package com.belviza.infinitemovies.ui.activity.play;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.belviza.infinitemovies.util.LogUtil;

/**
 * 用于解析js，获取视频地址
 */
public class SnifferJavascriptInterface {
    Context mContext;
    SnifferListener mListener;
    SnifferJavascriptInterface(Context context) {
        mContext = context;
    }
    /** 解析到视频地址时，回调此方法 */
    @JavascriptInterface
    public void logSrc(String src) {
        if (src == null) {
            LogUtil.error("HTML5VideoSniffer", "caught nothing");
        } else {
            // Addresses reported before setmListener is called are dropped.
            if (mListener != null) {
                mListener.onSuccess(src);
            }
        }
    }

    public interface SnifferListener {
        public void onSuccess(String src);
    }

    public void setmListener(SnifferListener mListener) {
        this.mListener = mListener;
    }
}
