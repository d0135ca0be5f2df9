/*
 * Watches storage mount and unmount broadcasts. Each one recounts the storage cards and puts back
 * the user's chosen download path through DownloadHelper. The single instance holds the
 * application context, and start and stop register and unregister the receiver once, tracked by
 * started.
 */
package com.belviza.infinitemovies.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.belviza.infinitemovies.download.DownloadHelper;
import com.belviza.infinitemovies.util.LogUtil;

/**
 * 存储卡插拔监听: 挂载或移除时重新统计存储卡, 下载路径所在的卡不在时恢复用户选的路径
 */
public class StorageManager {

    private static final String TAG = "StorageManager";

    private static StorageManager instance;

    private final Context context;
    private boolean started = false;

    /**
     * Logged at error level so storage changes stand out in the log.
     */
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context c, Intent intent) {
            LogUtil.error(TAG, "storage changed " + intent.getAction());
            DownloadHelper.initSdcardCount();
            DownloadHelper.restoreUserDownloadPath();
        }
    };

    private StorageManager(Context context) {
        // The application context keeps the registration from being tied to any activity's
        // lifetime.
        this.context = context.getApplicationContext();
    }

    public static synchronized StorageManager getInstance(Context context) {
        if (instance == null) {
            instance = new StorageManager(context);
        }
        return instance;
    }

    /**
     * The started flag makes repeated start calls register only once, and stop unregister only
     * when registered, since unregistering an unknown receiver throws.
     */
    public synchronized void start() {
        if (started) {
            return;
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_MEDIA_MOUNTED);
        filter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
        filter.addAction(Intent.ACTION_MEDIA_REMOVED);
        filter.addAction(Intent.ACTION_MEDIA_EJECT);
        // Media broadcasts carry the volume path as a file data URI; without this scheme the
        // filter would match none of them.
        filter.addDataScheme("file");
        context.registerReceiver(receiver, filter);
        started = true;
    }

    public synchronized void stop() {
        if (!started) {
            return;
        }
        context.unregisterReceiver(receiver);
        started = false;
    }
}
