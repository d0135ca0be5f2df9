/*
 * AsyncTask that scans for download files without blocking the UI. onPreExecute shows a
 * non-cancelable progress dialog on the main thread, doInBackground calls the activity's
 * scanDownloadFiles on a worker thread, and onPostExecute does the same completion steps as
 * DownloadJobHandler's message 3003: close the dialog, toast, refresh the storage size, leave edit
 * mode, then show the empty view or register for download updates.
 */
package com.belviza.infinitemovies.ui.activity;

import android.os.AsyncTask;
import android.widget.Toast;

import com.belviza.infinitemovies.R;
import com.belviza.infinitemovies.util.ToastUtil;

class DownloadJobScanTask extends AsyncTask<Object, Object, Object> {
    final DownloadJobActivity activity;

    DownloadJobScanTask(DownloadJobActivity jobActivity) {
        super();
        activity = jobActivity;
    }

    protected Object doInBackground(Object... params) {
        activity.scanDownloadFiles();
        return null;
    }

    protected void onPostExecute(Object result) {
        super.onPostExecute(result);
        activity.dismissProgressDialog();
        ToastUtil.showToastWithDuration(activity,
                R.string.add_download_finish, Toast.LENGTH_SHORT);
        if (DownloadActivity.sizeManager != null) {
            DownloadActivity.sizeManager.ansynHandlerSdcardSize();
        }
        activity.setEditMode(false);
        // Two or more rows are needed to register the activity as an observer; 0 or 1 rows shows
        // the empty view instead.
        if (activity.jobAdapter.getCount() <= 1) {
            activity.showEmptyView();
        } else {
            activity.downloadManager.registerDownloadObserver(activity);
            activity.downloadManager.notifyObservers();
        }
    }

    protected void onPreExecute() {
        super.onPreExecute();
        activity.showProgressDialog(activity, false,
                R.string.scan_download_file);
    }
}
