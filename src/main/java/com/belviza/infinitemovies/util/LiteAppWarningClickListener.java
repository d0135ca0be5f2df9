package com.belviza.infinitemovies.util;

import android.content.DialogInterface;

class LiteAppWarningClickListener implements android.content.DialogInterface.OnClickListener {
  LiteAppWarningClickListener(LiteAppWarningTask task1) {
    task = task1;
  }

  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
    task.owner.openLiteApp(task.activity);
  }

  final LiteAppWarningTask task;
}
