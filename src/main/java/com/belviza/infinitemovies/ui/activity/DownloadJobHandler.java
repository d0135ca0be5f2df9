/*
 * Main-thread handler for DownloadJobActivity that reacts to message 3003 by closing the progress
 * dialog, toasting completion, refreshing the storage size if DownloadActivity's size manager
 * exists, and leaving edit mode. It then shows the empty view when the adapter holds at most one
 * row, otherwise it registers the activity as a download observer and notifies observers so the
 * list refreshes.
 */
package com.belviza.infinitemovies.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.belviza.infinitemovies.R;
import com.belviza.infinitemovies.util.ToastUtil;

class DownloadJobHandler extends Handler {
    final DownloadJobActivity activity;

    DownloadJobHandler(DownloadJobActivity jobActivity) {
        activity = jobActivity;
    }

    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 3003:
                activity.dismissProgressDialog();
                ToastUtil.showToastWithDuration(activity,
                        R.string.add_download_finish, Toast.LENGTH_SHORT);
                // sizeManager is a static field on DownloadActivity and may be null, so it is
                // checked before use.
                if (DownloadActivity.sizeManager != null) {
                    DownloadActivity.sizeManager.ansynHandlerSdcardSize();
                }
                activity.setEditMode(false);
                // A count of 0 or 1 both count as empty here; only two or more rows keep the list
                // and hook up observer updates.
                if (activity.jobAdapter.getCount() <= 1) {
                    activity.showEmptyView();
                } else {
                    activity.downloadManager.registerDownloadObserver(activity);
                    activity.downloadManager.notifyObservers();
                }
                break;
            default:
                break;
        }
    }

}
