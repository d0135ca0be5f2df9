package com.belviza.infinitemovies.util;

import android.content.DialogInterface;
import android.view.KeyEvent;

class BackKeyDismissListener implements android.content.DialogInterface.OnKeyListener {
  BackKeyDismissListener(DialogManager dialogManager) {
    owner = dialogManager;
  }

  public boolean onKey(DialogInterface dialog, int i, KeyEvent keyevent) {
    if (i == 4 && keyevent.getRepeatCount() == 0) {
      dialog.dismiss();
    }
    return i == 4;
  }

  final DialogManager owner;
}
