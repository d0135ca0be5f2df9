package com.belviza.infinitemovies.download;

/**
 * Callbacks of one DownloadJob, set by DownloadService. They arrive on the thread that changes the
 * job: start, stop and finish on the main thread, progress on the download thread.
 */
public interface DownloadJobListener {

    public void onStart(DownloadJob job, int index);

    public void onStartDownload(DownloadJob job, int index);

    public void onProgress(DownloadJob job, int index);

    public void onStop(DownloadJob job, int index);

    public void onFinish(DownloadJob job, int index);

    public void onFail(DownloadJob job, int errorCode, String errorMsg, int index);
}
