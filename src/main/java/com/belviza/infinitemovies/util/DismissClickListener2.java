package com.belviza.infinitemovies.util;

import android.content.DialogInterface;

class DismissClickListener2 implements android.content.DialogInterface.OnClickListener {
  DismissClickListener2(DialogManager dialogManager) {
    owner = dialogManager;
  }

  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }

  final DialogManager owner;
}
