/*
 * Dialog button listener that opens DownloadActivity and then dismisses the dialog.
 */
package com.belviza.infinitemovies.util;

import android.content.DialogInterface;
import android.content.Intent;

import com.belviza.infinitemovies.application.MoviesApplication;
import com.belviza.infinitemovies.ui.activity.DownloadActivity;

class DownloadActivityClickListener implements android.content.DialogInterface.OnClickListener {
  DownloadActivityClickListener(DialogManager dialogManager) {
    owner = dialogManager;
  }

  public void onClick(DialogInterface dialog, int which) {
    Intent intent = new Intent(MoviesApplication.getInstance(), DownloadActivity.class);
    // The launch goes through the application instance instead of the dialog's activity, and
    // starting an activity from a non-activity context requires FLAG_ACTIVITY_NEW_TASK.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    MoviesApplication.getInstance().startActivity(intent);
    dialog.dismiss();
  }

  final DialogManager owner;
}
