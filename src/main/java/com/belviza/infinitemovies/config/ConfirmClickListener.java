/*
 * Dialog button handler that first passes its fixed confirm flag to the owning helper's onConfirm,
 * then dismisses the dialog.
 */
package com.belviza.infinitemovies.config;

import android.content.DialogInterface;

class ConfirmClickListener implements DialogInterface.OnClickListener {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				owner.onConfirm(confirmed);
				dialog.dismiss();
			}

			final DownloadStatusHelper owner;
			final boolean confirmed;

			ConfirmClickListener(DownloadStatusHelper helper, boolean val) {
				owner = helper;
				confirmed = val;
			}
		}
