package com.belviza.infinitemovies.util;

import android.content.DialogInterface;

class RetryDialogCancelListener implements android.content.DialogInterface.OnClickListener {
  RetryDialogCancelListener(DialogManager dialogmanager) {
    owner = dialogmanager;
  }

  public void onClick(DialogInterface dialoginterface, int i) {
    dialoginterface.dismiss();
  }

  final DialogManager owner;
}
