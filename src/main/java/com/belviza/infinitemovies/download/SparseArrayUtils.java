package com.belviza.infinitemovies.download;

import android.text.TextUtils;
import android.util.SparseArray;

/**
 * Files a finished job into the folder of its album (entity mid), making the folder when needed.
 */
class SparseArrayUtils {

    static void put(DownloadJob job, SparseArray<DownloadFolderJob> folderJobs) {
        DownloadEntity entity = job.getEntity();
        String mid = entity.getMid() == null ? "" : entity.getMid();
        int key = mid.hashCode();
        DownloadFolderJob folder = folderJobs.get(key);
        if (folder == null) {
            String name = TextUtils.isEmpty(entity.getFolderName()) ? entity.getMedianame()
                    : entity.getFolderName();
            folder = new DownloadFolderJob(key, mid, name);
            folderJobs.put(key, folder);
        }
        folder.getDownloadJobs().put(job.getIndex(), job);
    }
}
