/*
 * Key listener that closes the dialog only when Back is first pressed (repeat count 0) and
 * consumes every Back event, repeats included, while leaving all other keys to the dialog.
 */
package com.belviza.infinitemovies.util;

import android.content.DialogInterface;
import android.view.KeyEvent;

class BackKeyDismissListener implements android.content.DialogInterface.OnKeyListener {
  BackKeyDismissListener(DialogManager dialogManager) {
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
