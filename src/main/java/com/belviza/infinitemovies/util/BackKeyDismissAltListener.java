/*
 * Dismisses the dialog on the first Back press, skipping auto-repeat events, and returns true for
 * every Back event so the dialog's own Back handling never runs; other keys pass through.
 */
package com.belviza.infinitemovies.util;

import android.content.DialogInterface;
import android.view.KeyEvent;

class BackKeyDismissAltListener implements android.content.DialogInterface.OnKeyListener {
  BackKeyDismissAltListener(DialogManager dialogManager) {
    owner = dialogManager;
  }

  public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
    if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
      dialog.dismiss();
    }
    return keyCode == KeyEvent.KEYCODE_BACK;
  }

  final DialogManager owner;
}
