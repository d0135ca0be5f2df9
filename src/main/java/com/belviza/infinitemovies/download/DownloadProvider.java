/*
 * Holds the download jobs in memory: a queue of unfinished jobs, a list of completed jobs, and
 * completed jobs grouped by folder in a SparseArray, all backed by a DownloadDao. The constructor
 * loads the saved jobs and sorts each one by progress and status. Later calls move jobs from the
 * queue to the completed list, persist status changes, and notify the owning DownloadManager's
 * observers after each change. The list getters return the live lists, so callers see, and can
 * disturb, later changes.
 */
package com.belviza.infinitemovies.download;

import android.util.SparseArray;

import com.belviza.infinitemovies.util.LogUtil;

import java.util.ArrayList;

public class DownloadProvider {

    private DownloadManager mDownloadManager;
    private DownloadDao mDownloadDao;
    // 缓存视频专辑下载列表
    private SparseArray<DownloadFolderJob> folderJobs;

    // 缓存队列
    private ArrayList<DownloadJob> mQueuedJobs;
    // 缓存完成
    private ArrayList<DownloadJob> mCompletedJobs;

    public DownloadProvider(DownloadManager downloadManager) {
        super();
        mDownloadManager = downloadManager;
        mQueuedJobs = new ArrayList<DownloadJob>();
        mCompletedJobs = new ArrayList<DownloadJob>();
        mDownloadDao = new DownloadDaoImpl();
        // The manager passed in must already have its observer list, because loading ends with
        // notifyObservers.
        loadOldDownloads();
    }

    /**
     * 加载下载数据
     */
    private void loadOldDownloads() {

        ArrayList<DownloadJob> downloadJobs = mDownloadDao.getAllDownloadJobs();
        if (folderJobs == null) {
            folderJobs = new SparseArray<DownloadFolderJob>();
        }
        for (DownloadJob job : downloadJobs) {
            // Jobs at progress 100 go to the completed list and into a folder group. Status 3 jobs
            // are queued with the manager attached. Every other job is sent back through
            // DownloadManager.download with its index restored on the entity.
            if (job.getProgress() == 100) {
                mCompletedJobs.add(job);
                SparseArrayUtils.put(job, folderJobs);
                LogUtil.error("downLocal", "loadOldDownloads and folderJobs size is "
                        + folderJobs.size());
                continue;
            } else if (job.getStatus() == 3) {
                job.setDownloadManager(mDownloadManager);
                mQueuedJobs.add(job);
            } else {
                job.getEntity().setIndex(job.getIndex());
                LogUtil.error("downLocal", "DownloadProvider setindex");
                mDownloadManager.download(job.getEntity());
            }
        }
        mDownloadManager.notifyObservers();

    }

    /**
     * 更新下载中数据
     */
    private void updateDownloads() {
        // Re-reads every job from the DAO and puts the completed ones into folderJobs again;
        // mCompletedJobs and mQueuedJobs are left as they are.
        ArrayList<DownloadJob> downloadJobs = mDownloadDao.getAllDownloadJobs();
        if (folderJobs == null) {
            folderJobs = new SparseArray<DownloadFolderJob>();
        }
        LogUtil.error("downLocal", "已经缓冲的视频" + mCompletedJobs.size());
        for (DownloadJob job : downloadJobs) {
            if (job.getProgress() == 100) {
                SparseArrayUtils.put(job, folderJobs);
                LogUtil.error("downLocal", "updateDownloads and folderJobs size is "
                        + folderJobs.size());
            }
        }
        mDownloadManager.notifyObservers();
    }

    /**
     * 缓存任务
     */
    public void downloadCompleted(DownloadJob job) {
        LogUtil.info("dlog", "下载成功：downloadCompleted");
        // The move order is: out of the queue, into the completed list and its folder, then status
        // 1 saved to the DAO. The end notification follows the change notification only when
        // getCheck is true.
        mQueuedJobs.remove(job);
        mCompletedJobs.add(job);
        SparseArrayUtils.put(job, folderJobs);
        LogUtil.error("downLocal", "downloadCompleted and folderJobs size is "
                + folderJobs.size());

        mDownloadDao.setStatus(job.getEntity(), 1);
        mDownloadManager.notifyObservers();
        /** 下载完成提示 **/
        if (job.getCheck()) {
            mDownloadManager.notifyDownloadEnd(job);
        }
    }

    /**
     * 所有的
     */
    public ArrayList<DownloadJob> getAllDownloads() {

        // A fresh list, completed jobs first and queued jobs after, so adding to it does not
        // change the provider.
        ArrayList<DownloadJob> allDownloads = new ArrayList<DownloadJob>();
        allDownloads.addAll(mCompletedJobs);
        allDownloads.addAll(mQueuedJobs);
        return allDownloads;
    }

    /**
     * 缓存完成
     */
    public ArrayList<DownloadJob> getCompletedDownloads() {
        return mCompletedJobs;
    }

    /**
     * 根据专辑id下载集合
     */
    public ArrayList<DownloadJob> getDownloadJobsByMid(String mid) {
        return mDownloadDao.getDownloadJobsByMid(mid);
    }

    /**
     * 获取缓存视频专辑下载列表
     */
    public SparseArray<DownloadFolderJob> getFolderJobs() {
        return folderJobs;
    }

    /**
     * 待缓存
     * 
     * @return
     */
    public ArrayList<DownloadJob> getQueuedDownloads() {
        return mQueuedJobs;
    }

    /**
     * 数量
     */
    public int getRemainNum() {
        int num = 0;
        // Sums the job counts of every folder group. folderJobs receives only jobs at progress 100
        // in this class, so the count covers completed jobs; null or empty gives 0.
        int size = folderJobs != null ? folderJobs.size() : 0;
        if (null == folderJobs || folderJobs.size() <= 0) {
            return num;
        }
        for (int i = 0; i < size; i++) {
            DownloadFolderJob djob = folderJobs.valueAt(i);
            SparseArray<DownloadJob> djobs = djob.getDownloadJobs();
            if (null != djobs) {
                num += djobs.size();
            }

        }
        return num;
    }

    /**
     * 等待
     */
    public boolean queueDownload(DownloadJob job) {

        // A job whose entity id is already completed or queued is rejected with false, so the same
        // id is never queued twice.
        for (DownloadJob downloadJob : mCompletedJobs) {
            if (downloadJob.getEntity()
                    .getId()
                    .equals(job.getEntity().getId())) {
                return false;
            }
        }
        for (DownloadJob downloadJob : mQueuedJobs) {
            if (job.getEntity().getId().equals(downloadJob.getEntity().getId())) {
                return false;
            }
        }
        // The job joins the queue only if the DAO accepts the entity; a failed insert returns
        // false and leaves the lists unchanged.
        if (mDownloadDao.add(job.getEntity())) {
            mQueuedJobs.add(job);
            mDownloadManager.notifyObservers();
            return true;
        }

        return false;

    }

    /**
     * 删除下载
     */
    public void removeDownload(DownloadJob job) {
        // Completed jobs are matched by global vid rather than identity, and the loop breaks right
        // after removing one, which avoids a ConcurrentModificationException from the for-each
        // iterator.
        if (job.getProgress() >= 100) {
            for (DownloadJob downloadJob : mCompletedJobs) {
                if (job.getEntity()
                        .getGlobaVid()
                        .equals(downloadJob.getEntity().getGlobaVid())) {
                    mCompletedJobs.remove(downloadJob);
                    break;
                }
            }
        } else {
            // A job with status 2 is first paused with pauseOnOther(3) and then removed from the
            // queue. The DAO record is removed in both cases.
            if (job.getStatus() == 2) {
                job.pauseOnOther(3);
            }
            mQueuedJobs.remove(job);
        }

        mDownloadDao.remove(job);
    }

    public boolean selectDownloadJobByMid(String mid) {
        return mDownloadDao.selectDownloadJobByMid(mid);
    }

    public void setIfWatch(DownloadEntity downloadEntity,
            String localcloudId) {
        mDownloadDao.setIfWatch(downloadEntity, localcloudId);
        LogUtil.error("downLocal", "全部的下载数量" + getAllDownloads().size());
        // Setting the watch flag is followed by a folder refresh and an observer notification.
        updateDownloads();
    }

    public void setStatus(DownloadEntity downloadEntity, int status) {
        mDownloadDao.setStatus(downloadEntity, status);
    }

    public boolean updateDownloadEntity(DownloadJob job) {
        // Writes the entity through the same DAO add call that queueDownload uses.
        return mDownloadDao.add(job.getEntity());

    }

}
