/*
 * Handles a tap on an episode in the add-download screen and queues that episode for download when
 * the rules allow it. It first checks free space, then builds an integer id from the clock. The
 * grid branch and the list branch each check whether the item can be added and whether a mobile
 * connection needs confirmation. Each branch hands the result to the activity's addDownload,
 * showConfirmDialog and showAddResult methods and marks the tapped view. Every tap that passes the
 * space check ends with a download-start analytics event.
 */
package com.belviza.infinitemovies.ui.activity;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.belviza.infinitemovies.application.MoviesApplication;
import com.belviza.infinitemovies.download.DownloadUtils;
import com.belviza.infinitemovies.model.VideoItem;
import com.belviza.infinitemovies.util.NetworkUtils;
import com.belviza.infinitemovies.util.ToastUtil;
import com.belviza.infinitemovies.util.UmengEvents;

class AddDownloadItemClickListener implements AdapterView.OnItemClickListener {

    /**
     * Host screen whose adapters, videoList and albumInfo are read and whose download methods are
     * called on each tap.
     */
    final AddDownLoadActivity activity;

    AddDownloadItemClickListener(AddDownLoadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Shared by both adapter branches and by the analytics call at the end. It stays false
        // when the tapped item was already selected in every adapter present.
        boolean isAdd = false;
        // Nothing below runs unless sizeManager reports more than 100 free. Otherwise only the
        // toast in the else branch is shown.
        if (AddDownLoadActivity.sizeManager.getFreeSize() > 100) {
            // Download id built from the current time: "1" followed by its last nine digits
            String timeText = "" + System.currentTimeMillis();
            Log.d("dyf1", timeText);
            // With a 13-digit value such as 1234567890123, this drop leaves 34567890123. The next
            // step drops two more and prefixes 1, giving 1567890123. That value fits in an int,
            // because any 1 followed by nine digits stays below 2147483647.
            timeText = timeText.substring(2);
            Log.i("dyf1", timeText);
            timeText = "1" + timeText.substring(2, timeText.length());
            int addTime = Integer.parseInt(timeText);
            Log.d("dyf1", addTime + "");

            // The grid branch indexes videoList with position as is. It skips items the adapter
            // already shows as selected, so a second tap adds nothing.
            if ((activity.gridAdapter != null) && !activity.gridAdapter.isSelected(position)) {
                VideoItem vi = activity.videoList.get(position);
                // A null entry ends the handler here, so no selection change and no analytics
                // event follow.
                if (vi == null) return;
                // For "letv" albums, the item is added only when the adapter reports a keyword
                // match. "nets" albums, or items whose source equals DownloadUtils.ISDOWNLOAD, are
                // always added. Any other item stays not added.
                if ("letv".equals(activity.albumInfo.getTag()) ) {
                    isAdd = activity.gridAdapter.isKeywordMatch(position);
                } else if ("nets".equals(activity.albumInfo.getTag()) || DownloadUtils.ISDOWNLOAD.equals(vi.getSource())) {
                    isAdd = true;
                }
                if (isAdd) {
                    // On a mobile connection without 3G permission, the confirm dialog receives
                    // every argument addDownload would. In that case showAddResult is not called
                    // here.
                    if (NetworkUtils.getNetworkTypeCode(activity) == NetworkUtils.NETWORK_MOBILE) {
                        if (!activity.is3gDownloadAllowed()) {
                            activity.showConfirmDialog(position,null,activity.albumInfo.getName(),vi,activity.albumInfo.getTag(),addTime);
                        } else {
                            activity.addDownload(position, null, activity.albumInfo.getName(), vi, activity.albumInfo.getTag(),addTime);
                            activity.showAddResult(position);
                        }
                    } else {
                        activity.addDownload(position,null, activity.albumInfo.getName(), vi, activity.albumInfo.getTag(),addTime);
                        activity.showAddResult(position);
                    }
                } else {
                    ToastUtil.showShortToast(MoviesApplication.getInstance(),
                            2131099738);
                }
            }
            // The view is marked whenever isAdd is true, including when only the confirm dialog
            // was shown.
            if ((activity.gridAdapter != null) && isAdd) {
                activity.gridAdapter.selectView(position, view);
            }
            // The list branch uses position - 1 for the adapter and for videoList. Tap 3 therefore
            // reads entry 2.
            if ((activity.listAdapter != null) && !activity.listAdapter.isSelected(position - 1)) {
                VideoItem vi = activity.videoList.get(position - 1);
                if (vi == null) return;
                if ("letv".equals(activity.albumInfo.getTag()) ) {
                    isAdd = activity.listAdapter.isKeywordMatch(position - 1);
                } else if ("nets".equals(activity.albumInfo.getTag()) || DownloadUtils.ISDOWNLOAD.equals(vi.getSource())) {
                    isAdd = true;
                } else {
                    // This resets isAdd explicitly, so a value left over from the grid branch
                    // cannot carry into the list result.
                    isAdd = false;
                }
                if (isAdd) {
                    if (NetworkUtils.getNetworkTypeCode(activity) == NetworkUtils.NETWORK_MOBILE) {
                        if (!activity.is3gDownloadAllowed()) {
                            activity.showConfirmDialog(position - 1,null,activity.albumInfo.getName(),vi,activity.albumInfo.getTag(),addTime);
                        } else {
                            activity.addDownload(position - 1,null, activity.albumInfo.getName(), vi, activity.albumInfo.getTag(),addTime);
                            activity.showAddResult(position - 1);
                        }
                    } else {
                        activity.addDownload(position - 1,null, activity.albumInfo.getName(), vi, activity.albumInfo.getTag(),addTime);
                        activity.showAddResult(position - 1);
                    }
                } else {
                    ToastUtil.showShortToast(MoviesApplication.getInstance(),
                            2131099738);
                }
            }
            if ((activity.listAdapter != null) && isAdd) {
                activity.listAdapter.selectView(position - 1, view);
            }
            // This applies the same one-off shift as the list branch, so the analytics event
            // describes the tapped item.
            int pos = activity.listAdapter != null ? position - 1 : position;
            String actor = activity.videoList.get(pos).getActors();
            String albumName = activity.albumInfo.getName();
            // The outcome is sent as "success" or "faild". "outofurl" is the reason only when the
            // item was not added.
            UmengEvents.postDownloadStart(actor, albumName, albumName + activity.videoList.get(pos).getYear(),isAdd?"success":"faild",
                    isAdd?"":"outofurl");
        } else {
            ToastUtil.showShortToast(activity, 2131099877);
        }
    }
}
