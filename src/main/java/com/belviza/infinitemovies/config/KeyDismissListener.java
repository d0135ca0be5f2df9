/*
 * Dismisses the dialog on the first back-key event and ignores auto-repeats. It always returns
 * false, so the key is not consumed and the dialog's normal handling still runs.
 */
package com.belviza.infinitemovies.config;

import android.content.DialogInterface;
import android.view.KeyEvent;

class KeyDismissListener implements DialogInterface.OnKeyListener{

			@Override
			public boolean onKey(DialogInterface dialog, int keyCode,
					KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_BACK
						&& event.getRepeatCount() == 0) {
					dialog.dismiss();
				}
				return false;
			}
			
			final DownloadStatusHelper owner;

			KeyDismissListener(DownloadStatusHelper helper) {
				owner = helper;
			}

}
