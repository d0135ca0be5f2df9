// A stand-in for the ad wall SDK's DownloadHandler: brings a DownloadTask's progress (what 1, arg1 the
// percent), success (what 2) and failure (what 3, obj the AppInfo) to its DownloadService on the main
// thread.
package com.qihoo.gamead.download;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.qihoo.gamead.AppInfo;

class DownloadHandler extends Handler {

    static final int PROGRESS = 1;
    static final int SUCCESS = 2;
    static final int FAILED = 3;

    final DownloadService service;

    DownloadHandler(DownloadService service) {
        super(Looper.getMainLooper());
        this.service = service;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case PROGRESS:
                service.updateProgress(msg.arg1);
                break;
            case SUCCESS:
                service.onDownloadSuccess((AppInfo) msg.obj);
                break;
            case FAILED:
                service.notifyDownloadFailed((AppInfo) msg.obj, true);
                break;
        }
    }
}
