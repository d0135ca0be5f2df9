/*
 * Shows the configured share-guide text as a short toast on the application context, so it needs
 * no activity.
 */
package com.belviza.infinitemovies.startup;

import com.belviza.infinitemovies.application.MoviesApplication;
import com.belviza.infinitemovies.util.AppConfig;
import com.belviza.infinitemovies.util.ToastUtil;

/**
 * 启动时的分享引导: 显示配置的引导文字
 */
public class ShareGuideLauncher {

    public static void start() {
        ToastUtil.showShortToast(MoviesApplication.getInstance(), AppConfig.SHARE_GUIDE_CONTENT);
    }
}
