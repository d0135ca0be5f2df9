/*
 * Entry point for app updates: checkUpdate starts a server check through AppUpdateChecker, and
 * checkInstalledUpdate clears UpdateConfig while reporting start and completion to an optional
 * listener.
 */
package com.belviza.infinitemovies.utils;

import android.content.Context;

import com.belviza.infinitemovies.util.AppUpdateChecker;

/**
 * 升级: checkUpdate向服务端检查新版本(AppUpdateChecker);
 * checkInstalledUpdate在UpdateConfig记的升级包已装好时结束这次升级
 */
public class UpdateManager {

    public interface UpdateListener {
        void onStart();

        void onComplete();

        void onCancel();

        void onFailed();
    }

    private final Context context;
    private UpdateListener listener;

    public UpdateManager(Context context) {
        this.context = context;
    }

    public void setListener(UpdateListener listener) {
        this.listener = listener;
    }

    public void checkUpdate() {
        new AppUpdateChecker(context).startCheck();
    }

    /**
     * 升级包已安装: 清掉UpdateConfig, 通知完成
     */
    public void checkInstalledUpdate() {
        // The listener is optional; both calls are skipped when none is set, and the reset of
        // UpdateConfig happens either way.
        if (listener != null) {
            listener.onStart();
        }
        UpdateConfig.packageName = null;
        UpdateConfig.versionCode = 0;
        if (listener != null) {
            listener.onComplete();
        }
    }
}
