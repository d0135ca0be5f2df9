/*
 * Confirm-button listener that calls setPlay3G(true) before startPlayActivity, so the flag is
 * already set when that call runs, and then dismisses the dialog.
 */
package com.belviza.infinitemovies.util;

import android.content.DialogInterface;

import com.belviza.infinitemovies.ui.activity.VideoDetailActivity;

class VideoDetailConfirmListener implements android.content.DialogInterface.OnClickListener {
  VideoDetailConfirmListener(DialogManager dialogManager, VideoDetailActivity activity) {
    owner = dialogManager;
    this.activity = activity;
  }

  public void onClick(DialogInterface dialog, int which) {
    activity.setPlay3G(true);
    activity.startPlayActivity();
    dialog.dismiss();
  }

  final DialogManager owner;
  final VideoDetailActivity activity;
}
