/*
 * Positive-button listener for the warning dialog: it closes the dialog, then calls openLiteApp
 * using the manager and activity held by its LiteAppWarningTask.
 */
package com.belviza.infinitemovies.util;

import android.content.DialogInterface;

class LiteAppWarningClickListener implements android.content.DialogInterface.OnClickListener {
  LiteAppWarningClickListener(LiteAppWarningTask task) {
    this.task = task;
  }

  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
    task.owner.openLiteApp(task.activity);
  }

  final LiteAppWarningTask task;
}
