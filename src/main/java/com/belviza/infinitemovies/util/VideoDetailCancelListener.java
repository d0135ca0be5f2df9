package com.belviza.infinitemovies.util;

import android.content.DialogInterface;

import com.belviza.infinitemovies.ui.activity.VideoDetailActivity;

class VideoDetailCancelListener implements android.content.DialogInterface.OnClickListener {
  VideoDetailCancelListener(DialogManager dialogManager, VideoDetailActivity activity) {
    owner = dialogManager;
    this.activity = activity;
  }

  public void onClick(DialogInterface dialoginterface, int i) {
    activity.setPlay3G(false);
    dialoginterface.dismiss();
  }

  final DialogManager owner;
  final VideoDetailActivity activity;
}
