/*
 * Finishes a deletion on the main thread when message 3003 arrives. It closes the progress dialog,
 * leaves edit mode and registers the fragment as a download observer again. It then shows a toast,
 * asks for an SD-card size refresh when a size manager exists, and notifies observers so the list
 * redraws.
 */
package com.belviza.infinitemovies.ui.fragment;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.belviza.infinitemovies.R;
import com.belviza.infinitemovies.util.ToastUtil;
import com.belviza.infinitemovies.ui.activity.DownloadActivity;

class DeleteHandler extends Handler {
	final DownloadListFragment fragment;

	DeleteHandler(DownloadListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 3003:
			fragment.dismissDialog();
			fragment.setEditMode(false);
			// This pairs with deleteSelectedJobs, which deregisters the fragment. It must come
			// before notifyObservers below, or the fragment would miss that refresh.
			fragment.downloadManager.registerDownloadObserver(fragment);
			ToastUtil.showToastWithDuration(fragment.getActivity(),
					R.string.download_delete_end, Toast.LENGTH_SHORT);

			if (DownloadActivity.sizeManager != null) {
				DownloadActivity.sizeManager.ansynHandlerSdcardSize();
			}
			fragment.downloadManager.notifyObservers();
			break;
		default:
			break;
		}

	}
}
