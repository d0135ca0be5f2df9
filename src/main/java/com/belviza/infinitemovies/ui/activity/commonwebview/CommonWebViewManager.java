/*
 * Holds the owning CommonWebViewActivity and one WebDownloadListener made for it; the activity
 * installs that listener on its WebView. The constructor's cast requires the Context to be that
 * activity, otherwise a ClassCastException is thrown.
 */
package com.belviza.infinitemovies.ui.activity.commonwebview;

import android.content.Context;
import android.webkit.DownloadListener;

/**
 * 通用WebView的下载管理
 */
public class CommonWebViewManager {
    /**
     * log打印类名称
     */
    private String tag = "CommonWebViewManager";
    /**
     * 下载监听器
     */
    private DownloadListener downloadListener;

    /**
     * 当前Activity
     */
    CommonWebViewActivity activity;

    public CommonWebViewManager(Context activity) {
        this.activity = (CommonWebViewActivity) activity;
        downloadListener = new WebDownloadListener(this);
    }

    public DownloadListener getDownloadListener() {
        return downloadListener;
    }

}
