/*
 * Keeps the in-memory state of video downloads and turns finished downloads into playback.
 * Entities are collected with add, then download sends each one to DownloadService in a start
 * intent. Job lists and persistence are delegated to a DownloadProvider, which is built in the
 * constructor and calls back into this manager to notify the registered observers. playVideo and
 * playVideoList build local file paths for each job, wrap them as episodes in a VideoDetail and
 * run PlayVideoTask, which attaches the saved play record off the main thread and then opens
 * either the app's own player or the system player.
 */
package com.belviza.infinitemovies.download;

import android.R;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;

import com.belviza.infinitemovies.database.DownloadRecordDao;
import com.belviza.infinitemovies.database.PlayRecordDao;
import com.belviza.infinitemovies.model.LocalVideoEpisode;
import com.belviza.infinitemovies.model.PlayEntry;
import com.belviza.infinitemovies.model.VideoDetail;
import com.belviza.infinitemovies.service.DownloadService;
import com.belviza.infinitemovies.ui.activity.play.PlayActivitySelfOwn;
import com.belviza.infinitemovies.stats.DeviceInfo;
import com.belviza.infinitemovies.util.AppConstants;
import com.belviza.infinitemovies.util.LogUtil;
import com.belviza.infinitemovies.util.NetworkUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DownloadManager {

    private final String FROM = "download";
    private Context mContext;
    private DownloadProvider mProvider;
    private ArrayList<DownloadObserver> mObservers;

    /**
     * Pending entities gathered by add. The list is created on the first add, and download or
     * cancel sets it back to null, so null and empty both mean nothing is pending.
     */
    public ArrayList<DownloadEntity> entitys;// 下载缓存
    /**
     * Compared against getMaxDownloadNum in startNextTask; nothing in this class changes it.
     */
    public int DOWNLOADING_NUM = 0;

    public DownloadManager() {
    }

    public DownloadManager(Context context) {
        mContext = context;
        mObservers = new ArrayList<DownloadObserver>();
        // mObservers must be assigned before this line, because the provider's constructor loads
        // saved jobs and calls notifyObservers on this manager at once.
        mProvider = new DownloadProvider(this);
    }

    /**
     * 判断是否可以使用移动网络下载
     */
    public boolean IsDownloadcan3g() {
        // Mobile-network downloads stay off until the setting is saved as true.
        SharedPreferences setting = mContext.getSharedPreferences(
                "setting_relative_sharepreference", Context.MODE_PRIVATE);
        // Read from the same preferences file as getMaxDownloadNum.
        return setting.getBoolean("is_downloadcan_3g", false);
    }

    public void add(DownloadEntity entity) {
        if (entitys == null) {
            entitys = new ArrayList<DownloadEntity>();
        }
        // The display name is set here and again in download(entity), so it is rebuilt from the
        // entity's current fields just before the entity is sent.
        entity.setDisplayName(DownloadHelper.constructName(entity));
        entitys.add(entity);
    }

    public void cancel(DownloadEntity entity) {
        entitys = null;
    }

    /**
     * 取消某个视频的添加
     *
     * @param entity
     * @return
     */
    public boolean cancelAdd(DownloadEntity entity) {
        // Matches by getId and removes only the first entry with that id, returning whether
        // anything was removed.
        if (entity == null || entitys == null || entitys.size() <= 0)
            return false;
        for (int i = 0; i < entitys.size(); i++) {
            DownloadEntity itemEntity = entitys.get(i);
            if (entity.getId().equals(itemEntity.getId())) {
                entitys.remove(i);
                return true;
            }
        }
        return false;
    }

    /**
     * 删除
     * 
     * @param f
     */
    public void delete(File f) {
        // Post-order recursive delete: files go at once, and each directory is deleted only after
        // its children, because File.delete does not remove a directory that still has entries. A
        // path that is neither a file nor a directory is left alone.
        if (f.isFile()) {
            f.delete();
            return;
        }
        if (f.isDirectory()) {
            File[] delFiles = f.listFiles();
            // listFiles returns null when the directory cannot be read; in that case the directory
            // itself is still tried.
            if (delFiles == null || 0 == delFiles.length) {
                f.delete();
                return;
            }
            for (int i = 0; i < delFiles.length; i++) {
                delete(delFiles[i]);
            }
            f.delete();
        }
    }

    public void deleteDownload(DownloadJob job) {
        // The job is taken out of the provider's lists and the DAO first, then paused, and the
        // files are removed only when the entity has a mid.
        mProvider.removeDownload(job);
        job.notifyDownloadOnPause();
        if (null != job.getEntity().getMid()) {
            deleteHistoryDb(job.getEntity().getMid(), job.getEntity().getId(), job);
        }
    }

    // 在后台线程中删除本地缓存文件
    private void deleteHistoryDb(final String mid, final String id, final DownloadJob job) {
        // Disk removal runs on a new thread so that deleting a large folder tree does not block
        // the caller; the caller gets no result or failure signal.
        new Thread() {
            public void run() {
                removeDownloadFromDisk(job);
            };
        }.start();
    }

    /**
     * 清空file空的目录
     **/
    public void deleteEmptyFile(String path) {
        // A zero-length file is deleted, and a directory is deleted only if it has no entries.
        // Non-empty files and directories are kept.
        File f = new File(path);
        if (f != null && f.isFile() && f.length() == 0) {
            f.delete();
        } else if (f != null && f.isDirectory()) {
            File[] delFiles = f.listFiles();
            // Only a directory holding no entries counts as empty and is deleted. Only
            // zero-length files are removed.
            if (delFiles == null || delFiles.length == 0) {
                delete(f);
            }
        }
    }

    /**
     * The folder comes from DownloadHelper using the entity's saved path, or the default download
     * path when that is empty, and the whole tree under it is deleted. Exceptions are printed and
     * swallowed.
     */
    final void removeDownloadFromDisk(DownloadJob job) {

        DownloadEntity entity = job.getEntity();
        String path = null;
        if (null != entity) {
            path = entity.getPath();
        }
        String absolutePath;
        if (!TextUtils.isEmpty(path)) {
            absolutePath = DownloadHelper.getDownLoadAbsolutePath(entity, path);
        } else {
            absolutePath = DownloadHelper.getDownLoadAbsolutePath(entity,
                    DownloadHelper.getDownloadPath());
        }
        try {
            File f = new File(absolutePath);
            if (null != f && f.exists()) {
                delete(f);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public synchronized void deregisterDownloadObserver(DownloadObserver observer) {
        mObservers.remove(observer);
    }

    public void download(ArrayList<DownloadJob> jobs,
            SparseArray<DownloadFolderJob> sparseArray) {
    }

    /**
     * Sends every pending entity to the service in list order and then drops the pending list, so
     * a second call sends nothing until add is called again.
     */
    public void download() {
        if (entitys != null) {
            for (DownloadEntity entity : entitys) {
                download(entity);
            }
            entitys = null;
        }
    }

    /**
     * Sends one entity to DownloadService with the action "add_to_download" and the entity under
     * "download_entity". Nothing is queued or started here; the service takes it from there.
     */
    public void download(DownloadEntity entity) {
        entity.setDisplayName(DownloadHelper.constructName(entity));
        Intent intent = new Intent(mContext, DownloadService.class);
        intent.setAction("add_to_download");
        intent.putExtra("download_entity", entity);
        mContext.startService(intent);
    }

    public ArrayList<DownloadJob> getAllDownloads() {
        return mProvider.getAllDownloads();
    }

    public ArrayList<DownloadJob> getCompletedDownloads() {
        return mProvider.getCompletedDownloads();
    }

    public SparseArray<DownloadFolderJob> getDownloadFolderJobs() {
        return mProvider.getFolderJobs();
    }

    public DownloadProvider getProvider() {
        return mProvider;
    }

    public ArrayList<DownloadJob> getQueuedDownloads() {
        return mProvider.getQueuedDownloads();
    }

    public int getRemainNum() {
        return mProvider.getRemainNum();
    }

    /**
     * 获取最大下载数
     *
     * @return
     */
    public int getMaxDownloadNum() {
        SharedPreferences setting = mContext.getSharedPreferences(
                "setting_relative_sharepreference", Context.MODE_PRIVATE);
        // Stored as a string with a default of "1". Integer.parseInt throws NumberFormatException
        // if a non-numeric value was saved.
        String maxDownloadNum = setting.getString("download_num_same_time", "1");
        return Integer.parseInt(maxDownloadNum);
    }

    public boolean isXIAOMI() {
        String Brand = DeviceInfo.getBrand();
        String osVersion = DeviceInfo.getOsVersion();

        // Returns true only for a brand containing "MI" or "xiaomi", an OS version containing
        // "4.4.4", and no available network. All three must hold.
        if ((Brand.contains("MI") || Brand.contains("xiaomi")) && osVersion.contains("4.4.4")
                && !NetworkUtils.isNetworkAvailable()) {
            return true;
        }
        return false;
    }

    final void jumpToSelfPlayer(Context context, VideoDetail videoDetail) {
        Intent videoIntent = new Intent(context, PlayActivitySelfOwn.class);
        Bundle bd = new Bundle();
        bd.putSerializable("play_data", videoDetail);
        videoIntent.putExtras(bd);
        // NEW_TASK is required because context may be a non-Activity context, such as the
        // manager's own.
        videoIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(videoIntent);
    }

    public void jumpToSystemPlayer(Context context,LocalVideoEpisode localEpisode) {

        // Only the first play URL is used.
        String url = "file://" + localEpisode.getPlayUrl().get(0);

        if (!TextUtils.isEmpty(url)) {
            // Spaces are percent-encoded so that Uri.parse keeps the whole file path as one valid
            // URI.
            url = url.replace(" ", "%20");
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(uri, "video/mp4");
            context.startActivity(intent);

        }
    }

    /**
     * Observers are told only that a download ended; the job argument is not passed on.
     */
    public synchronized void notifyDownloadEnd(DownloadJob downloadJob) {
        for (DownloadObserver observer : mObservers) {
            observer.onDownloadEnd(this);
        }
    }

    public synchronized void notifyObservers() {
        for (DownloadObserver observer : mObservers) {
            observer.onDownloadChanged(this);
        }
    }

    public synchronized void registerDownloadObserver(DownloadObserver observer) {
        mObservers.add(observer);
    }

    public boolean selectDownloadJobByMid(String mid) {
        return mProvider.selectDownloadJobByMid(mid);
    }

    public void setIfWatch(DownloadEntity downloadEntity, String localcloudId) {
        mProvider.setIfWatch(downloadEntity, localcloudId);
    }

    public void setStatus(DownloadEntity downloadEntity, int status) {
        mProvider.setStatus(downloadEntity, status);
    }

    /**
     * 开始第一个缓存任务
     */
    public synchronized void startNextTask() {
        // The provider returns its live queue list, so locking that list object guards the scan
        // against other code that locks the same list.
        ArrayList<DownloadJob> queueList = mProvider.getQueuedDownloads();
        synchronized (queueList) {
            int maxDownloadNum = getMaxDownloadNum();
            if (DOWNLOADING_NUM < maxDownloadNum) {
                for (DownloadJob downloadJob : queueList) {
                    // A job is started only if its status is 0 or 4 and its exception type is
                    // neither 2 nor 4. Jobs are tried in queue order.
                    if ((downloadJob.getStatus() == 4
                            || downloadJob.getStatus() == 0)
                            && downloadJob.getExceptionType() != 4
                            && downloadJob.getExceptionType() != 2) {
                        downloadJob.start();
                    }
                    // Checked after each job so the loop stops as soon as the counter reaches the
                    // limit. For example, with a limit of 2, scanning ends once DOWNLOADING_NUM
                    // reads 2.
                    if (DOWNLOADING_NUM >= maxDownloadNum) {
                        break;
                    }
                }
            }
        }
    }

    public void playVideo(DownloadJob downloadJob) {
        // 播放单个视频
        ArrayList<String> paths = new ArrayList<String>();
        DownloadEntity entity = downloadJob.getEntity();
        // m3u8 downloads play from a single local playlist file named after the save name inside
        // the entity's folder.
        if ("m3u8"
                .equals(entity.getDownloadType())) {
            String localPath = DownloadHelper.getAbsolutePath(entity, entity.getPath()) + "/"  
                    + entity.getSaveName() + ".m3u8";
            paths.add(localPath);
        } else {
            // If the whole mp4 exists, the entity's folder path from DownloadHelper is played.
            // Otherwise the download is treated as numbered pieces.
            File file = new File(entity.getPath(), entity.getSaveName() + ".mp4");
            if (file.exists()) {
                String localPath = "file://" + DownloadHelper.getAbsolutePath(entity, entity.getPath());
                paths.add(localPath);
            } else {
                String downloadUrl = entity.getDownloadUrl();
                String[] args = downloadUrl.split("/");
                String lastArg = args[args.length - 1];
                // The piece count is the text between the last "-" and the last "." of the URL's
                // final segment. For "clip-3.mp4" it gives "3", and the loop makes clip-1.mp4,
                // clip-2.mp4 and clip-3.mp4 under path/saveName/, each prefixed with saveName.
                String pieceGlobal = lastArg.substring(lastArg.lastIndexOf("-") + 1,
                        lastArg.lastIndexOf("."));
                // Integer.valueOf throws NumberFormatException if that text is not a number, and
                // substring throws if the segment has no "." or the "." comes before the last "-".
                int paragraph = Integer.valueOf(pieceGlobal);
                for (int i = 1; i <= paragraph; i++) {
                    String name = lastArg
                            .replace("-"
                                    + pieceGlobal, "-" + String.valueOf(i));
                    String localPath = "file://" + entity.getPath() + "/" + entity.getSaveName() + "/"
                            + entity.getSaveName() + name;
                    paths.add(localPath);
                }
            }
        }

        DownloadEntity currDownloadEntity = downloadJob.getEntity();
        LocalVideoEpisode episode = new LocalVideoEpisode();
        episode.setAid(currDownloadEntity.getMid());
        episode.setDownType(currDownloadEntity.getDownloadType());
        episode.setPorder(currDownloadEntity.getPorder());
        episode.setName(currDownloadEntity.getMedianame());
        episode.setPlayUrl(paths);
        episode.setVideoId(currDownloadEntity.getId());
        episode.setVt(currDownloadEntity.getVt());
        episode.setSite(currDownloadEntity.getSite());
        episode.setMid(currDownloadEntity.getMid());
        episode.setLetvMid(currDownloadEntity.getLetvMid());
        episode.setCloudId(currDownloadEntity.getCloudId());
        episode.setGlobaVid(currDownloadEntity.getGlobaVid());
        ArrayList<LocalVideoEpisode> episodes = new ArrayList<LocalVideoEpisode>(1);
        episodes.add(episode);

        VideoDetail playData = new VideoDetail();
        // Vip set to true makes PlayVideoTask look up the record in DownloadRecordDao, keyed by
        // the mid stored below as the video type.
        playData.setVip(true);
        playData.setEpisodeInfos(episodes);
        // The entity's porder is stored as the channel; getCurrLocalEisode later uses it to pick
        // the starting episode.
        playData.setChannel(currDownloadEntity.getPorder());
        playData.setVideoType(currDownloadEntity.getMid());
        playData.setShowName(currDownloadEntity.getCategory());
        // The album id carries the FROM marker "download".
        playData.setAlbumId(FROM);
        playData.setCoverUrl(currDownloadEntity.getMedianame());

        PlayVideoTask playVideoTask = new PlayVideoTask();
        playVideoTask.execute(mContext, playData);
    }

    /**
     * Takes exactly two parameters, in order: a Context and a VideoDetail. The record lookup runs
     * in doInBackground and the player is launched in onPostExecute on the main thread.
     */
    public class PlayVideoTask extends AsyncTask<Object, R.integer, Object> {

        private VideoDetail playData;
        private Context context;
        private boolean isSendLocalHistory;

        @Override
        protected Object doInBackground(Object... params) {
            if (params[0] != null && params[0] instanceof Context) {
                context = (Context) params[0];
            }
            if (params[1] != null && params[1] instanceof VideoDetail) {
                playData = (VideoDetail) params[1];
            }

            PlayEntry entry = null;
            // The video type holds the album mid set by playVideo or playVideoList. When it is
            // empty, no lookup is made and a blank PlayEntry is used.
            String aid = playData.getVideoType();
            if (!TextUtils.isEmpty(aid)) {

                if (playData.getVip()) {
                    entry = DownloadRecordDao.getInstance(context).findByAid(aid);

                } else {
                    entry = new PlayRecordDao(context).findByAid(aid);
                }
            }
            if (entry == null) {
                entry = new PlayEntry();
            }

            if (!TextUtils.isEmpty(entry.getCid())
                    && !TextUtils.isEmpty(playData.getChannel())) {
                // When the record's cid differs from the current channel (porder), the saved
                // duration is set to 0, so the record's position is not carried over to a
                // different episode.
                if (!TextUtils.isEmpty(entry.getCid())
                        && !playData.getChannel().equals(
                                entry.getCid())) {
                    entry.setDuration(0L);

                }
            }
            playData.setPlayInfo(entry);
            return null;
        }

        @Override
        protected void onPostExecute(Object result) {
            // On a device matching isXIAOMI, an m3u8 episode goes to the system player. Every
            // other case goes to the app's own player.
            if (isXIAOMI()) {
                LocalVideoEpisode currentEpisode = getCurrLocalEisode(playData);
                if (currentEpisode != null && "m3u8".equalsIgnoreCase(currentEpisode.getDownType())) {
                    jumpToSystemPlayer(context,currentEpisode);
                } else {
                    jumpToSelfPlayer(context,playData);
                }
            } else {
                jumpToSelfPlayer(context,playData);
            }
        }
    }

    /**
     * Uses the same path rules as playVideo, with one episode per selected job in list order.
     * startJob decides only the starting episode, through its porder, and the record key, through
     * its mid.
     */
    public void playVideoList(List<DownloadJob> selectedDownloadJobList,
            DownloadJob startJob,String coverurl) {
        // 播放列表
        ArrayList<LocalVideoEpisode> eis = new ArrayList<LocalVideoEpisode>(selectedDownloadJobList.size());
        // Unlike playVideo, each episode here gets only aid, porder, name, paths, site, video id,
        // vt and download type.
        for (int i = 0; i < selectedDownloadJobList.size(); i++) { 
            ArrayList<String> paths = new ArrayList<String>();
            DownloadJob downloadJob = selectedDownloadJobList.get(i);
            DownloadEntity entity = downloadJob.getEntity();
            if ("m3u8"
                    .equals(entity.getDownloadType())) {
                String localPath = DownloadHelper.getAbsolutePath(entity, entity.getPath()) + "/"  
                        + entity.getSaveName() + ".m3u8";
                paths.add(localPath);
            } else {

                File file = new File(entity.getPath(), entity.getSaveName() + ".mp4");
                if (file.exists()) {
                    String localPath = "file://" + DownloadHelper.getAbsolutePath(entity, entity.getPath());
                    paths.add(localPath);
                } else {
                    String downloadUrl = entity.getDownloadUrl();
                    String[] args = downloadUrl.split("/");
                    String lastArg = args[args.length - 1];
                    String pieceGlobal = lastArg.substring(
                            lastArg.lastIndexOf("-") + 1,
                            lastArg.lastIndexOf("."));
                    int paragraph = Integer.valueOf(pieceGlobal);
                    for (int j = 1; j <= paragraph; j++) {
                        String name = lastArg.replace("-"
                                + pieceGlobal, "-" + String.valueOf(j));
                        String localPath = "file://" + entity.getPath() + "/"
                                + entity.getSaveName() + "/"
                                + entity.getSaveName() + name;
                        paths.add(localPath);
                    }
                }
            }
            // Logs the paths built for each job at error level under "player_debug".
            LogUtil.error("player_debug", "playVideoList " + paths);

            LocalVideoEpisode ev=new LocalVideoEpisode();
            ev.setAid(entity.getMid());
            ev.setPorder(entity.getPorder());
            ev.setName(entity.getMedianame());
            ev.setPlayUrl(paths);
            ev.setSite(entity.getSite());
            ev.setVideoId(entity.getId());
            ev.setVt(entity.getVt());
            ev.setDownType(entity.getDownloadType());
            eis.add(ev);
        }

        DownloadEntity currDownloadEntity = startJob.getEntity();
        VideoDetail playData = new VideoDetail();
        playData.setVip(true);
        playData.setEpisodeInfos(eis);
        playData.setChannel(currDownloadEntity.getPorder());
        playData.setVideoType(currDownloadEntity.getMid());
        playData.setShowName(currDownloadEntity.getCategory());
        playData.setAlbumId(FROM);
        // The cover comes from the caller, while playVideo puts the media name there.
        playData.setCoverUrl(coverurl);
        PlayVideoTask playVideoTask = new PlayVideoTask();
        playVideoTask.execute(mContext, playData);
    }

    /**
     * Returns null when the channel is empty or there are no episodes. Otherwise it returns the
     * first episode whose porder equals the channel, or the first episode if none match; for
     * channel "2" among porders "1","2","3" it returns the second.
     */
    final LocalVideoEpisode getCurrLocalEisode(VideoDetail videoDetail) {
        ArrayList<LocalVideoEpisode> eis = videoDetail.getEpisodeInfos();
        String currChannel = videoDetail.getChannel();
        if (TextUtils.isEmpty(currChannel)
                || eis == null || eis.size() <= 0) {
            return null;
        }
        LocalVideoEpisode ve ;
        for (int i = 0,N = eis.size(); i < N; i++) {
            ve = eis.get(i);
            if (ve != null) {
                if (currChannel.equals(ve.getPorder())) {
                    return ve;
                }
            }
        }
        return eis.get(0);

    }
}
