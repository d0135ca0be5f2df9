package com.belviza.infinitemovies.util;

import android.content.DialogInterface;
import android.view.KeyEvent;

class BackKeyDismissAltListener implements android.content.DialogInterface.OnKeyListener {
  BackKeyDismissAltListener(DialogManager dialogManager) {
    owner = dialogManager;
  }

  public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
    if (keyCode == 4 && event.getRepeatCount() == 0) {
      dialog.dismiss();
    }
    return keyCode == 4;
  }

  final DialogManager owner;
}
