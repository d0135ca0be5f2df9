/*
 * Dialog button listener that closes the dialog, then passes the stored context to the manager
 * singleton's handleApkDownload, which starts, restarts or skips the package download.
 */
package com.belviza.infinitemovies.util;

import android.content.Context;
import android.content.DialogInterface;

class InstallCheckClickListener implements android.content.DialogInterface.OnClickListener {
  InstallCheckClickListener(DialogManager dialogManager, Context context) {
    owner = dialogManager;
    this.context = context;
  }

  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
    LiteAppManager.getInstance().handleApkDownload(context);
  }

  final DialogManager owner;
  final Context context;
}
