/*
 * Handles the download button on the video detail screen. For albums of category "2", the first
 * video is downloaded once the free-size check passes, unless a job already exists under the album
 * title. Every other category opens AddDownLoadActivity with the album and its paging values. For
 * a first-video download, the site picks the path: "letv" toggles the extra options panel; "nets",
 * or a video whose source equals DownloadUtils.ISDOWNLOAD, is queued or sent to a mobile data
 * prompt; any other site gets a toast.
 */
package com.belviza.infinitemovies.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.belviza.infinitemovies.R;
import com.belviza.infinitemovies.application.MoviesApplication;
import com.belviza.infinitemovies.download.DownloadUtils;
import com.belviza.infinitemovies.model.VideoItem;
import com.belviza.infinitemovies.util.LogUtil;
import com.belviza.infinitemovies.util.NetworkUtils;
import com.belviza.infinitemovies.util.ToastUtil;

class VideoDownloadClickListener implements View.OnClickListener {
    final VideoDetailActivity activity;

    VideoDownloadClickListener(VideoDetailActivity videoDetailActivity) {
        this.activity = videoDetailActivity;
    }

    @Override
    public void onClick(View view) {
        // Nothing happens until the album detail has loaded.
        if (null != activity.albumDetail) {
            if (activity.albumDetail.getCategory().equals("2")) {
                // The free size must be more than 100, in whatever unit getFreeSize returns;
                // otherwise a download-full toast is shown.
                if (VideoDetailActivity.containSizeManager.getFreeSize() > 100) {
                    activity.albumDetail.getVideoList();
                    // Only the first video is used, so the list must hold at least one.
                    VideoItem videoItem = activity.albumDetail.getVideoList().get(0);
                    // A job already recorded under the album (the mid addToDownloadQueue stores)
                    // shows a toast instead of being queued again.
                    if (activity.downloadManager
                            .selectDownloadJobByMid(activity.albumDetail
                                    .getTitle())) {
                        ToastUtil.showShortToast(MoviesApplication
                                .getInstance(), R.string.toast_bt_down);
                    } else {
                        // numeric id built from the current time
                        String currentTime = "" + System.currentTimeMillis();
                        String shortTime = currentTime.substring(2);
                        // Keeps the last nine digits of the time and puts a 1 in front. Example:
                        // 1234567890123 gives shortTime 34567890123, then 567890123, so addTime is
                        // 1567890123. For a 13-digit time the result stays between 1000000000 and
                        // 1999999999, which fits in an int.
                        activity.addTime = Integer
                                .parseInt("1" + shortTime.substring(2,
                                        shortTime.length()));
                        LogUtil.info("kestrel", "" + currentTime);
                        LogUtil.debug("kestrel",
                                "" + activity.addTime);
                        // addTime is stored on the activity; VideoSourceClickListener later passes
                        // that stored value when a tab in the panel queues the download.
                        if ("letv".equals(
                                activity.albumDetail.getSite())) {
                            // A second click while the panel is showing hides it again.
                            if (null != activity.extraLayout
                                    && activity.extraLayout.isShown()) {
                                activity.extraLayout
                                        .setVisibility(View.GONE);
                            } else {
                                activity.extraLayout
                                        .setVisibility(View.VISIBLE);
                                Animation animation = AnimationUtils
                                        .makeInChildBottomAnimation(activity);
                                activity.extraLayout
                                        .startAnimation(animation);
                                activity.updateTabStates();
                            }
                        } else if ("nets".equals(
                                activity.albumDetail
                                        .getSite())
                                || DownloadUtils.ISDOWNLOAD
                                .equals(videoItem.getSource())) {
                            // On mobile data with 3G downloading turned off, the user is asked
                            // first. Otherwise the job is queued and episode 0 is marked as
                            // clicked.
                            if (NetworkUtils
                                    .getNetworkTypeCode(activity) == NetworkUtils.NETWORK_MOBILE
                                    && !activity.isDownloadOn3G()) {
                                // Takes the same six arguments as addToDownloadQueue, with the
                                // album title as the mid and a null status.
                                activity.showDownloadConfirm(
                                        0,
                                        null,
                                        activity.albumDetail
                                                .getTitle(),
                                        videoItem,
                                        activity.albumDetail
                                                .getSite(),
                                        activity.addTime);
                            } else {
                                activity.addToDownloadQueue(
                                        0,
                                        null,
                                        activity.albumDetail
                                                .getTitle(),
                                        videoItem,
                                        activity.albumDetail
                                                .getSite(),
                                        activity.addTime);
                                activity.notifyEpisodeClicked(0);
                            }
                            // For the nets site, reportExit runs on both branches, even when only
                            // the prompt was shown; an ISDOWNLOAD source on another site does not
                            // report.
                            if ("nets"
                                    .equals(activity.albumDetail
                                            .getSite())) {
                                activity.reportExit();
                            }
                        } else {
                            // Sites other than letv and nets whose first video is not ISDOWNLOAD
                            // are not downloaded here and only get a toast.
                            ToastUtil
                                    .showShortToast(
                                            MoviesApplication
                                                    .getInstance(),
                                            R.string.toast_lowversion);
                        }
                    }

                } else {
                    ToastUtil.showShortToast(activity,
                            R.string.toast_download_full);
                }
            } else {
                // Passes the album under the "kestrel" key, the album name as title, startIndex as
                // pageIndex and maxProgress as pageSize.
                Intent intent = new Intent(activity, AddDownLoadActivity.class);
                Bundle extras = new Bundle();
                extras.putSerializable("kestrel", activity.albumDetail);
                extras.putString("title", activity.albumName);
                extras.putInt("pageIndex", activity.startIndex);
                extras.putInt("pageSize", activity. maxProgress);
                intent.putExtras(extras);
                activity.startActivity(intent);
            }
        }
    }
}
