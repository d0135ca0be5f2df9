/*
 * Runs the folder deletion off the main thread. onPreExecute shows a non-cancelable deleting
 * dialog, and doInBackground removes the checked folders. onPostExecute then does the same cleanup
 * that DeleteHandler does for message 3003.
 */
package com.belviza.infinitemovies.ui.fragment;

import android.os.AsyncTask;
import android.widget.Toast;

import com.belviza.infinitemovies.R;
import com.belviza.infinitemovies.ui.activity.DownloadActivity;
import com.belviza.infinitemovies.util.ToastUtil;

class DeleteTask extends AsyncTask<Object, Object, Object> {

	final DownloadListFragment fragment;

	DeleteTask(DownloadListFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	protected Object doInBackground(Object... params) {
		// deleteSelectedJobs first deregisters the fragment as an observer, so no list refresh is
		// triggered while the adapter data is being changed here.
		this.fragment.deleteSelectedJobs();
		return null;
	}

	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);
		fragment.dismissDialog();
		fragment.setEditMode(false);
		// Restores the observer registration that deleteSelectedJobs removed, before
		// notifyObservers triggers a redraw.
		fragment.downloadManager.registerDownloadObserver(fragment);
		ToastUtil.showToastWithDuration(fragment.getActivity(),
				R.string.download_delete_end, Toast.LENGTH_SHORT);
		if (DownloadActivity.sizeManager != null) {
			DownloadActivity.sizeManager.ansynHandlerSdcardSize();
		}
		fragment.downloadManager.notifyObservers();

	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		fragment.showProgressDialog(fragment.getActivity(), false,
				R.string.deleting);
	}

}
