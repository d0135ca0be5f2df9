/*
 * Dialog button listener whose only action is dismissing the clicked dialog; the stored manager is
 * never read.
 */
package com.belviza.infinitemovies.util;

import android.content.DialogInterface;

class NoOpDismissClickListener implements android.content.DialogInterface.OnClickListener {
  NoOpDismissClickListener(DialogManager dialogManager) {
    owner = dialogManager;
  }

  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }

  final DialogManager owner;
}
