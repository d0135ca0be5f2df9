/*
 * Handles the positive button of the delete confirmation. It closes the dialog, resets the
 * fragment's edit label, runs the deletion through startDelete and then hides the delete button it
 * was given.
 */
package com.belviza.infinitemovies.ui.fragment;

import android.content.DialogInterface;
import android.view.View;

import com.belviza.infinitemovies.R;

class ConfirmDeleteListener implements DialogInterface.OnClickListener {
	final DownloadListFragment fragment;
	final View view;

	ConfirmDeleteListener(DownloadListFragment fragment,
			View deleteButton) {
		this.fragment = fragment;
		this.view = deleteButton;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		fragment.editLabel.setText(fragment.getResources().getString(
				R.string.downloadmanall));
		// startDelete deletes on the calling thread, here the main thread, before the button is
		// hidden.
		fragment.startDelete();
		view.setVisibility(View.GONE);
	}
}
