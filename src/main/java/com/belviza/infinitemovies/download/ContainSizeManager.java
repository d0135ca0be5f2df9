package com.belviza.infinitemovies.download;

import android.content.Context;

import com.belviza.infinitemovies.util.LogUtil;

import java.io.File;

/**
 * Free space, in MB, of the storage holding the download path. The screens refuse new downloads
 * at 100 MB or less.
 */
public class ContainSizeManager {

    private volatile double mFreeSize;

    public ContainSizeManager() {
    }

    public ContainSizeManager(Context context) {
    }

    public double getFreeSize() {
        File dir = new File(DownloadHelper.getDownloadPath());
        // the download folder may not exist yet: measure the nearest existing parent
        while (dir != null && !dir.exists()) {
            dir = dir.getParentFile();
        }
        mFreeSize = dir == null ? 0 : dir.getUsableSpace() / 1024.0 / 1024.0;
        return mFreeSize;
    }

    /**
     * Measures the free space off the main thread.
     */
    public void ansynHandlerSdcardSize() {
        new Thread() {
            public void run() {
                LogUtil.info("downLocal", "sdcard free size " + getFreeSize() + "MB");
            }
        }.start();
    }
}
