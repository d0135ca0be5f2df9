/*
 * Dialog button handler that only dismisses the dialog. AppUpdateChecker attaches it to the exit
 * button of its not-original dialog.
 */
package com.belviza.infinitemovies.util;

import android.content.DialogInterface;

//非原版的退出
class DismissClickListener implements android.content.DialogInterface.OnClickListener {
	final AppUpdateChecker owner;

	DismissClickListener(AppUpdateChecker checker) {
		owner = checker;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
