/*
 * Handles the negative button of the delete confirmation dialog by dismissing it, so selections
 * and edit mode stay as they were.
 */
package com.belviza.infinitemovies.ui.fragment;

import android.content.DialogInterface;

class CancelDeleteListener implements DialogInterface.OnClickListener {
	final DownloadListFragment fragment;

	CancelDeleteListener(DownloadListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
