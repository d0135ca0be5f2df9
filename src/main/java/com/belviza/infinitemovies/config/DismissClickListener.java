/*
 * Dialog button handler that only dismisses the dialog and makes no callback to the owning helper.
 */
package com.belviza.infinitemovies.config;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

	final DownloadStatusHelper owner;

	DismissClickListener(DownloadStatusHelper helper) {
		owner = helper;
	}
}
