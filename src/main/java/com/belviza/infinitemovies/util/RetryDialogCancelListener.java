/*
 * Click listener that closes whichever dialog it is attached to, dismissing it the same way for
 * every button pressed.
 */
package com.belviza.infinitemovies.util;

import android.content.DialogInterface;

class RetryDialogCancelListener implements android.content.DialogInterface.OnClickListener {
  RetryDialogCancelListener(DialogManager dialogManager) {
    owner = dialogManager;
  }

  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }

  final DialogManager owner;
}
