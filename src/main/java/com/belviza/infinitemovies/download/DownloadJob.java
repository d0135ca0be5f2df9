package com.belviza.infinitemovies.download;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.belviza.infinitemovies.application.MoviesApplication;
import com.belviza.infinitemovies.ui.activity.play.PlayerUtils;
import com.belviza.infinitemovies.util.AppConstants;
import com.belviza.infinitemovies.util.LogUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * One episode's download: its entity, its state and the DownloadTask that runs it.
 * Status: 0 stopped by an error, 1 finished, 2 downloading, 3 paused, 4 waiting for a free slot.
 * Exception type (set by DownloadTask and here): 2/4 connection or file, 3 no space, 5 path,
 * 6 the stream could not be resolved, 9 the network type is not allowed.
 * Progress stays below 100 until onCompleted, since 100 marks a finished job everywhere.
 */
public class DownloadJob {

    private DownloadEntity mEntity;
    private String mDestination;
    private int mStatus;
    private int mProgress;
    private int mIndex;
    private int mExceptionType;
    private long mDownloadedSize;
    private long mTotalSize;
    private String mRate = "0.0KB/s";
    private boolean mCheck;
    private int mCurStreamIndex;
    private String mLastUrl;

    /** true while this job holds one of the manager's DOWNLOADING_NUM slots */
    private boolean mCounted;
    private long mRateStart;
    private long mRateBytes;

    private DownloadManager mDownloadManager;
    private DownloadJobListener mListener;
    private DownloadHandler mDownloadHandler;
    private DownloadTask mDownloadTask;

    public DownloadJob(DownloadEntity entity, String destination) {
        mEntity = entity;
        mDestination = destination;
        mStatus = entity.getStatus();
        // a job rebuilt from its record takes its progress from the bytes already on disk
        if (entity.getFileSize() > 0 && !"m3u8".equals(entity.getDownloadType())) {
            mTotalSize = entity.getFileSize();
            mDownloadedSize = DownloadHelper.getDownloadedFileSize(entity, entity.getPath());
            mProgress = (int) Math.min(99, mDownloadedSize * 100 / mTotalSize);
        }
    }

    private DownloadManager getManager() {
        if (mDownloadManager == null) {
            mDownloadManager = MoviesApplication.getInstance().getDownloadManager();
        }
        return mDownloadManager;
    }

    /**
     * Runs the job, or marks it waiting (4) while getMaxDownloadNum jobs already run.
     */
    public void start() {
        DownloadManager manager = getManager();
        if (mDownloadTask != null && mStatus == 2) {
            return;
        }
        if (manager.DOWNLOADING_NUM >= manager.getMaxDownloadNum()) {
            setStatus(4);
            manager.notifyObservers();
            return;
        }
        mExceptionType = 0;
        mDownloadTask = new DownloadTask(this);
        if (PlayerUtils.isOutSite(mEntity.getSite())) {
            // out-site streams are resolved from the single-video detail before the task runs
            final DownloadTask task = mDownloadTask;
            final Handler handler = new Handler(Looper.getMainLooper());
            notifyDownloadStarted();
            new Thread() {
                public void run() {
                    if (TextUtils.isEmpty(mEntity.getDownloadUrl())) {
                        new DownloadRequestManager().setFilePath(mEntity);
                    }
                    handler.post(new Runnable() {
                        public void run() {
                            if (task != mDownloadTask) {
                                return;
                            }
                            if (TextUtils.isEmpty(mEntity.getDownloadUrl())) {
                                handlerOutSiteDownError();
                            } else {
                                parseSniffResult(mEntity.getDownloadUrl());
                            }
                        }
                    });
                }
            }.start();
            return;
        }
        mDownloadTask.execute();
    }

    /**
     * Takes the resolved stream address(es), comma separated, and runs the task on them.
     */
    public void parseSniffResult(String sniffResult) {
        if (mDownloadTask == null || TextUtils.isEmpty(sniffResult)) {
            handlerOutSiteDownError();
            return;
        }
        List<String> urls = new ArrayList<String>();
        for (String url : sniffResult.split(",")) {
            if (!TextUtils.isEmpty(url.trim())) {
                urls.add(url.trim());
            }
        }
        mDownloadTask.setmResultUrlList(urls);
        if (mDownloadTask.getStatus() == AsyncTask.Status.PENDING) {
            mDownloadTask.execute();
        }
    }

    public void handlerOutSiteDownError() {
        LogUtil.error(AppConstants.TAG, "out site stream not resolved");
        mExceptionType = 6;
        onFailure();
    }

    /**
     * Called on the main thread before the task's background work (AsyncTask.onPreExecute).
     */
    public void notifyDownloadStarted() {
        DownloadManager manager = getManager();
        if (!mCounted) {
            mCounted = true;
            manager.DOWNLOADING_NUM++;
        }
        mRate = "0.0KB/s";
        mRateStart = System.currentTimeMillis();
        mRateBytes = 0;
        setStatus(2);
        if (mListener != null) {
            mListener.onStart(this, mIndex);
        }
        manager.notifyObservers();
    }

    /**
     * Called by the handlers as bytes (or m3u8 segments) arrive, on the download thread.
     */
    void onProgress(long downloaded, long total, int delta) {
        mDownloadedSize = downloaded;
        if (total > 0) {
            mTotalSize = total;
            mProgress = (int) Math.min(99, downloaded * 100 / total);
        }
        mRateBytes += delta;
        long now = System.currentTimeMillis();
        if (now - mRateStart >= 1000) {
            mRate = String.format(Locale.US, "%.1fKB/s", mRateBytes * 1000f / 1024f / (now - mRateStart));
            mRateStart = now;
            mRateBytes = 0;
            if (mListener != null) {
                mListener.onProgress(this, mIndex);
            }
            getManager().notifyObservers();
        }
    }

    public int downloadFile() throws IOException {
        String url = mEntity.getDownloadUrl();
        if (url != null && !url.equals(mLastUrl)) {
            mLastUrl = url;
            mCurStreamIndex++;
        }
        if (mListener != null) {
            mListener.onStartDownload(this, mIndex);
        }
        return mDownloadHandler.downloadFile(this);
    }

    public void onCompleted() {
        DownloadManager manager = getManager();
        releaseSlot();
        mDownloadTask = null;
        mProgress = 100;
        mRate = "0.0KB/s";
        mStatus = 1;
        mEntity.setStatus(1);
        manager.getProvider().updateDownloadEntity(this);
        manager.getProvider().downloadCompleted(this);
        if (mListener != null) {
            mListener.onFinish(this, mIndex);
        }
        manager.startNextTask();
    }

    /**
     * A job the user paused (3) stays paused; a running one stops with status 0.
     */
    public void onFailure() {
        releaseSlot();
        mDownloadTask = null;
        mRate = "0.0KB/s";
        if (mStatus != 3) {
            setStatus(0);
        }
        if (mListener != null) {
            mListener.onFail(this, mExceptionType, "download failed", mIndex);
        }
        DownloadManager manager = getManager();
        manager.notifyObservers();
        // the freed slot goes to a job waiting for one; a failed job is not retried here
        for (DownloadJob job : manager.getQueuedDownloads()) {
            if (job.getStatus() == 4) {
                job.start();
                break;
            }
        }
    }

    /**
     * Stops the running task and stores the given status (3 paused), then lets a waiting job run.
     */
    public void pauseOnOther(int status) {
        DownloadTask task = mDownloadTask;
        mDownloadTask = null;
        setStatus(status);
        if (task != null) {
            task.cancel(false);
        }
        releaseSlot();
        mRate = "0.0KB/s";
        if (mListener != null) {
            mListener.onStop(this, mIndex);
        }
        getManager().notifyObservers();
        getManager().startNextTask();
    }

    /**
     * Called once the job has left the provider (deleteDownload): its task ends and its slot is
     * given back.
     */
    public void notifyDownloadOnPause() {
        if (mDownloadTask != null) {
            mStatus = 3;
            mDownloadTask.cancel(false);
            mDownloadTask = null;
        }
        releaseSlot();
        if (mListener != null) {
            mListener.onStop(this, mIndex);
        }
    }

    private void releaseSlot() {
        if (mCounted) {
            mCounted = false;
            getManager().DOWNLOADING_NUM--;
        }
    }

    private void setStatus(int status) {
        mStatus = status;
        mEntity.setStatus(status);
        getManager().setStatus(mEntity, status);
    }

    /**
     * Saves the entity (urls, type, size) while the job runs; a paused or deleted job is not
     * written back.
     */
    public void updateDownloadEntity() {
        if (mDownloadTask != null && mStatus == 2) {
            getManager().getProvider().updateDownloadEntity(this);
        }
    }

    public boolean isDownloadcan3g() {
        return getManager().IsDownloadcan3g();
    }

    /**
     * True when the storage holding the destination is there (the destination folder itself is
     * made when the first byte is written).
     */
    public boolean isCurrentPathExist() {
        if (TextUtils.isEmpty(mDestination)) {
            return false;
        }
        String root = mDestination;
        int index = root.indexOf("/" + AppConstants.getAppDirName());
        if (index > 0) {
            root = root.substring(0, index);
        }
        return new File(root).exists();
    }

    public DownloadEntity getEntity() {
        return mEntity;
    }

    public int getStatus() {
        return mStatus;
    }

    public int getProgress() {
        return mProgress;
    }

    public void setProgress(int progress) {
        mProgress = progress;
    }

    public int getIndex() {
        return mIndex;
    }

    public void setIndex(int index) {
        mIndex = index;
    }

    public int getExceptionType() {
        return mExceptionType;
    }

    public void setExceptionType(int exceptionType) {
        mExceptionType = exceptionType;
    }

    public String getRate() {
        return mRate;
    }

    public long getDownloadedSize() {
        return mDownloadedSize;
    }

    public long getTotalSize() {
        return mTotalSize;
    }

    public boolean getCheck() {
        return mCheck;
    }

    public void setCheck(boolean check) {
        mCheck = check;
    }

    public String getmDestination() {
        return mDestination;
    }

    public void setmDestination(String destination) {
        mDestination = destination;
    }

    public int getmCurStreamIndex() {
        return mCurStreamIndex;
    }

    public void setListener(DownloadJobListener listener) {
        mListener = listener;
    }

    public void setDownloadManager(DownloadManager downloadManager) {
        mDownloadManager = downloadManager;
    }

    public void setDownloadHandler(DownloadHandler handler) {
        mDownloadHandler = handler;
    }
}
