/*
 * Key listener that never consumes a key: onKey returns false for every key code, Back included,
 * so the dialog's own key handling always runs.
 */
package com.belviza.infinitemovies.util;

import android.content.DialogInterface;
import android.view.KeyEvent;

class ConsumeBackKeyListener implements android.content.DialogInterface.OnKeyListener {
  ConsumeBackKeyListener(DialogManager dialogManager) {
    owner = dialogManager;
  }

  public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
    if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
    }
    return false;
  }

  final DialogManager owner;
}
