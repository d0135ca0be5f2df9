/*
 * Runs one download job off the UI thread. It first refuses when the network is not Wi-Fi and the
 * job disallows mobile data, or when the application's session flag is set. Otherwise it builds a
 * list of single-entry type-to-URL maps for the entity's site and hands each URL in turn to the
 * job, through a handler chosen by its type. Out-site entities probe the first URL of the list
 * given to setmResultUrlList to tell an m3u8 playlist from an mp4 file, while two named site
 * values get one mp4 URL from DownloadRequestManager. The boolean result reaches onPostExecute,
 * which calls the job's completion or failure callback; onPreExecute and onCancelled notify the
 * job and the download manager's observers.
 */
package com.belviza.infinitemovies.download;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.belviza.infinitemovies.application.MoviesApplication;
import com.belviza.infinitemovies.model.StreamMap;
import com.belviza.infinitemovies.util.AppConstants;
import com.belviza.infinitemovies.util.LogUtil;
import com.belviza.infinitemovies.util.NetworkUtils;
import com.belviza.infinitemovies.util.StringUtils;
import com.belviza.infinitemovies.ui.activity.play.PlayerUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.conn.ConnectTimeoutException;

public class DownloadTask extends AsyncTask<Void, Integer, Boolean> {

    private static final String TAG = "DownloadTask";

    /**
     * Caps the out-site type probe at two attempts, each failure followed by a one-second wait.
     */
    private static final int MAX_RETRY_COUNT = 2;

    private int retryCount = 0;
    private DownloadJob mJob;
    /**
     * Each element holds exactly one entry mapping a type key ("mp4" or "m3u8") to a URL; setUrl
     * is the only writer, and list order is download order.
     */
    private ArrayList<HashMap<String, String>> mDownloadUrls;
    private DownloadEntity mDownloadEntity;
    private List<String> mResultUrlList;

    public DownloadTask(DownloadJob job) {
        mJob = job;
        mDownloadUrls = new ArrayList<HashMap<String, String>>();
        mDownloadEntity = mJob.getEntity();
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        // Timeouts return false without setting an exception type, while other exceptions are
        // classified by their toString text before falling through to false.
        try {
            return downloadFile(mJob);
        } catch (SocketTimeoutException e) {
            e.printStackTrace();
        } catch (ConnectTimeoutException e) {
            e.printStackTrace();
        } catch (Exception e) {
            // A full disk maps to exception type 3, a missing file or an EIO write failure to 4;
            // any other exception leaves the type untouched.
            if (e.toString().contains("No space left on device")) {
                mJob.setExceptionType(3);
            } else if (e.toString().contains("java.io.FileNotFoundException")
                    || e.toString().contains("java.io.IOException: write failed: EIO (I/O error)")) {
                mJob.setExceptionType(4);
            }
            e.printStackTrace();
            LogUtil.error(AppConstants.TAG, "!!!!!!!!!!!!!!!!!!!!!!!!!!!!DownloadTask doInBackground exception!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
            LogUtil.error(AppConstants.TAG, "!!!!!!!!!!!Exception err info is " + e.getMessage());
        }
        return false;
    }

    private Boolean downloadFile(DownloadJob job) throws IOException {
        // Both gates set exception type 9 and return before any URL is resolved, so no request is
        // made for the entity.
        if (NetworkUtils.getNetworkTypeCode(MoviesApplication.getInstance()) != NetworkUtils.NETWORK_WIFI && !mJob.isDownloadcan3g()) {
            mJob.setExceptionType(9);
            LogUtil.error(AppConstants.TAG, "3g not allow down");
            return false;
        }
        if (MoviesApplication.getInstance().getSessionFlag()) {
            mJob.setExceptionType(9);
            LogUtil.error(AppConstants.TAG, "down cut speed");
            return false;
        }

        if (!initDownload()) {
            LogUtil.error(AppConstants.TAG, "$$$$$$$$$$$$$$$$$$not init download$$$$$$$$$$$$$$$$$$");
            return false;
        }

        LogUtil.error(AppConstants.TAG, "mDownloadUrls size is " + mDownloadUrls.size());
        // Walks the pieces in order: success on the last index returns true, success on an earlier
        // one moves on, so three successful pieces return true at i = 2.
        for (int i = 0; i < mDownloadUrls.size(); i++) {
            String type = "";
            String curUrl = "";
            // Each map has one entry, so this loop just reads that entry; an empty map would leave
            // type empty and select the m3u8 handler.
            for (Map.Entry<String, String> entry : mDownloadUrls.get(i).entrySet()) {
                type = entry.getKey();
                curUrl = entry.getValue();
            }
            DownloadHandler handler;
            // Any type other than exactly "mp4" gets the M3u8 handler.
            if (type.equals("mp4")) {
                handler = new CDNDownloadHandler();
            } else {
                handler = new M3u8DownloadHandler();
            }
            // Handler, type and URL are set on the job and entity, and updateDownloadEntity is
            // called, before downloadFile runs for this piece.
            mJob.setDownloadHandler(handler);
            mDownloadEntity.setDownloadType(type);
            mDownloadEntity.setDownloadUrl(curUrl);
            // More than one URL marks the entity as sliced with "1"; with one URL the slice value
            // already on the entity is kept.
            if (mDownloadUrls.size() > 1) {
                mDownloadEntity.setMp4Slice("1");
            } else if (mDownloadUrls.size() == 0) {
                mDownloadEntity.setMp4Slice("0");
            }
            LogUtil.error(AppConstants.TAG, "cur down url is " + curUrl);
            mJob.updateDownloadEntity();
            int downStatus = mJob.downloadFile();
            LogUtil.error(AppConstants.TAG, "*********************** stream index is " + mJob.getmCurStreamIndex() + " and " + mDownloadEntity.getDisplayName() + " down status is " + getDownStatus(downStatus));
            // DOWNLOAD_URL_INVALID and any unlisted status take neither branch, so the loop
            // advances to the next URL without retrying.
            if (downStatus == DownloadHandler.DOWNLOAD_SUCCESS) {
                LogUtil.error(AppConstants.TAG, "############ the " + i + " piece video down doned############");
                if (i < mDownloadUrls.size() - 1) {
                    continue;
                } else {
                    return true;
                }
            } else if (downStatus == DownloadHandler.DOWNLOAD_URL_VALID || downStatus == DownloadHandler.DOWNLOAD_FILE_ERROR) {
                // status 3 means the user paused the task
                if (3 != mJob.getStatus()) {
                    // Unless the job status is 3, downloadFile is called up to three more times,
                    // and a success on the last piece returns true; otherwise the outer loop goes
                    // on to the next index.
                    LogUtil.error(AppConstants.TAG, "!!!!!!!!!!!!down status is DOWNLOAD_FILE_ERROR and retry down 3 times!!!!!!!!!!!!!");
                    for (int j = 0; j < 3; j++) {
                        int result = mJob.downloadFile();
                        if (result == DownloadHandler.DOWNLOAD_SUCCESS) {
                            LogUtil.error(AppConstants.TAG, "############ the " + i + " piece video down doned############");
                            if (i >= mDownloadUrls.size() - 1) {
                                return true;
                            }
                        }
                    }
                } else {
                    LogUtil.error(AppConstants.TAG, "!!!!!!!!!!!!down status is DOWNLOAD_FILE_ERROR but user pause downTask!!!!!!!!!!!!!");
                }
            }
        }
        // Reached when no attempt succeeded on the last piece; returning false leads to the job's
        // onFailure.
        LogUtil.error(AppConstants.TAG, "%%%%%%%%%%%%%%%%out site prepare retry other stream  %%%%%%%%%%%%%%%%");
        return false;
    }


    /**
     * Maps a handler status code to its constant name for logging; an unknown code gives an empty
     * string.
     */
    private String getDownStatus(int status) {
        String statusStr = "";
        switch (status) {
            case DownloadHandler.DOWNLOAD_FILE_ERROR:
                statusStr = "DOWNLOAD_FILE_ERROR";
                break;
            case DownloadHandler.DOWNLOAD_SUCCESS:
                statusStr = "DOWNLOAD_SUCCESS";
                break;
            case DownloadHandler.DOWNLOAD_URL_INVALID:
                statusStr = "DOWNLOAD_URL_INVALID";
                break;
            case DownloadHandler.DOWNLOAD_URL_VALID:
                statusStr = "DOWNLOAD_URL_VALID";
                break;
            default:
                break;
        }
        return statusStr;
    }

    /**
     * A site matching none of the three branches still returns true but adds no URL, so
     * downloadFile's loop does not run and it returns false.
     */
    private boolean initDownload() {
        if (mJob == null) {
            return false;
        }
        if (mDownloadEntity != null) { //初始化下载地址
            if (PlayerUtils.isOutSite(mDownloadEntity.getSite())) {
                LogUtil.error(AppConstants.TAG, "!!!!!!!外网下载!!!!!!");
                if (mResultUrlList != null && !mResultUrlList.isEmpty()) {
                    LogUtil.error(AppConstants.TAG, "!!!!!!!!!!!!!!mResultUrlList size is " + mResultUrlList.size() + "\n and mResultUrlList is " + mResultUrlList);
                    InputStream is = null;
                    // Each failed connect or read increments retryCount and waits one second;
                    // after MAX_RETRY_COUNT failures, or an interrupt during the wait, init fails.
                    while (retryCount < MAX_RETRY_COUNT) {
                        try {
                            // Only the first URL is probed; the type found is applied to every URL
                            // in the list.
                            URL url = new URL(mResultUrlList.get(0));
                            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                            conn.setConnectTimeout(6000);
                            conn.setReadTimeout(6000);
                            is = conn.getInputStream();
                            // peek at the head of the file to tell m3u8 from mp4
                            byte[] head = new byte[45];
                            // One read call fills up to 45 bytes; it may return fewer, leaving the
                            // rest of the array zero.
                            is.read(head, 0, head.length);
                            String headText = new String(head, "UTF-8");
                            LogUtil.error(AppConstants.TAG, "!!!!!!!!!!!!judge downfile type str is " + headText);
                            // Finding the playlist tag "#EXTM3U" anywhere in the decoded head
                            // marks all URLs m3u8; anything else, including a short or empty read,
                            // is treated as mp4.
                            if (headText.contains("#EXTM3U")) {
                                setOutSiteDownUrl("m3u8", mResultUrlList);
                                com.sina.weibo.sdk.utils.LogUtil.e(AppConstants.TAG, "!!!!!!!!!!!!!m3u8 down!!!!!!!!!!!!!!!!");
                            } else {
                                setOutSiteDownUrl("mp4", mResultUrlList);
                                com.sina.weibo.sdk.utils.LogUtil.e(AppConstants.TAG, "!!!!!!!!!!!!!mp4 down!!!!!!!!!!!!!!!!");
                            }
                            // Returns without reaching updateDownloadEntity below; the finally
                            // block still closes the stream.
                            return true;
                        } catch (IOException e1) {
                            com.sina.weibo.sdk.utils.LogUtil.e(AppConstants.TAG, "!!!!!!!!!!!judge downfile type outTime");
                            retryCount ++;
                            e1.printStackTrace();
                            try {
                                Thread.sleep(1000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                                return false;
                            }
                        } finally {
                            // Runs on success and failure alike, so each attempt's stream is
                            // closed before the next retry or the return.
                            if (is != null) {
                                try {
                                    is.close();
                                } catch (IOException e2) {
                                    // ignore
                                }
                            }
                        }
                    }
                    return false;
                } else {
                    LogUtil.error(AppConstants.TAG, "!!!!!!mResultUrlList is null !!!!!!!");
                    return false;
                }
            } else if ("nets".equals(mDownloadEntity.getSite())) {
                LogUtil.error(AppConstants.TAG, "!!!!!!!云盘下载!!!!!!");
                // This site gets a single URL from getCloudDiskDownloadUrl, always typed mp4; a
                // blank result fails init.
                DownloadRequestManager manager = new DownloadRequestManager();
                String resultUrl = manager.getCloudDiskDownloadUrl(mDownloadEntity);
                if (StringUtils.isBlank(resultUrl)) {
                    LogUtil.error(AppConstants.TAG, "nets resultUrl null");
                    return false;
                }
                setUrl("mp4", resultUrl);
            } else if ("letv".equals(mDownloadEntity.getSite())) {
                LogUtil.error(AppConstants.TAG, "!!!!!!!letv下载!!!!!!");
                DownloadRequestManager manager = new DownloadRequestManager();
                StreamMap data = manager.getDownloadData(mDownloadEntity);
                if (data == null) {
                    LogUtil.error(AppConstants.TAG, "letv data null");
                    return false;
                }
                // Clarity "252021" selects stream key "21", "252022" selects "22", and "252009" or
                // any other value keeps "9"; a null clarity throws, which doInBackground turns
                // into false.
                String videoCode = "9";
                if (mDownloadEntity.getCurrClarity().equals("252009")) {
                    videoCode = "9";
                } else if (mDownloadEntity.getCurrClarity().equals("252021")) {
                    videoCode = "21";
                } else if (mDownloadEntity.getCurrClarity().equals("252022")) {
                    videoCode = "22";
                }
                if (data.getStream(videoCode) == null) {
                    LogUtil.error(AppConstants.TAG, "letv videoCode null");
                    return false;
                }
                // Falls back from the main URL to the backup and then the second backup, failing
                // only when all three are empty.
                String resultUrl = data.getStream(videoCode).getMainUrl();
                if (TextUtils.isEmpty(resultUrl)) {
                    resultUrl = data.getStream(videoCode).getBackupUrl();
                    if (TextUtils.isEmpty(resultUrl)) {
                        resultUrl = data.getStream(videoCode).getSecondBackupUrl();
                        if (TextUtils.isEmpty(resultUrl)) {
                            LogUtil.error(AppConstants.TAG, "letv resultUrl null");
                            return false;
                        }
                    }
                }
                LogUtil.error(AppConstants.TAG, "!!!!!!!letv下载url!!!!!!" + resultUrl);
                setUrl("mp4", resultUrl);
            }
            // Saves the entity after URL setup for the two site branches that reach here.
            mJob.updateDownloadEntity();
            return true;
        }
        return false;
    }

    /**
     * Adds one map per URL, all with the same type, keeping list order.
     */
    private void setOutSiteDownUrl(String type, List<String> list) {
        for (String str : list) {
            setUrl(type, str);
        }
    }

    private void setUrl(String type, String url) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put(type, url);
        mDownloadUrls.add(map);
    }

    @Override
    protected void onCancelled() {
        // Lets the download manager's observers refresh; a cancelled AsyncTask does not get
        // onPostExecute, so neither job callback runs.
        MoviesApplication.getInstance().getDownloadManager().notifyObservers();
        super.onCancelled();
    }



    @Override
    public void onPostExecute(Boolean success) {
        LogUtil.info(AppConstants.TAG, "下载成功："+success);
        // success comes from downloadFile's literal true or false or doInBackground's false, so
        // unboxing here never meets null.
        if (success) {
            mJob.onCompleted();
        } else {
            mJob.onFailure();
        }
        super.onPostExecute(success);
    }
    @Override
    protected void onPreExecute() {
        // Runs on the UI thread before doInBackground starts.
        mJob.notifyDownloadStarted();
        super.onPreExecute();
    }


    /**
     * Keeps the caller's list reference as is; out-site entities need it set before execution,
     * since initDownload reads it on the background thread and fails when it is null or empty.
     */
    public void setmResultUrlList(List<String> urlList) {
        mResultUrlList = urlList;
    }
}
