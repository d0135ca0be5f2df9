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
    Intent intent1 = new Intent(MoviesApplication.getInstance(), DownloadActivity.class);
    intent1.addFlags(0x10000000);
    MoviesApplication.getInstance().startActivity(intent1);
    dialog.dismiss();
  }

  final DialogManager owner;
}
