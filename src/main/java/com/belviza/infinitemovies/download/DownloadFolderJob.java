package com.belviza.infinitemovies.download;

import android.util.SparseArray;

/**
 * The finished jobs of one album, keyed by job index. getIndex() is the folder's key in the
 * provider's folder array.
 */
public class DownloadFolderJob {

    private int mIndex;
    private String mMediaId;
    private String mMediaName;
    private SparseArray<DownloadJob> mDownloadJobs = new SparseArray<DownloadJob>();

    public DownloadFolderJob(int index, String mediaId, String mediaName) {
        mIndex = index;
        mMediaId = mediaId;
        mMediaName = mediaName;
    }

    public int getIndex() {
        return mIndex;
    }

    public String getMediaId() {
        return mMediaId;
    }

    public String getMediaName() {
        return mMediaName;
    }

    public SparseArray<DownloadJob> getDownloadJobs() {
        return mDownloadJobs;
    }
}
