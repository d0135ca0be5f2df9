/*
 * Runnable that LiteAppManager.showLetvWarning posts to the UI thread; it builds and shows a
 * cancelable alert whose single positive button, through LiteAppWarningClickListener, starts the
 * network-dependent download flow in openLiteApp.
 */
package com.belviza.infinitemovies.util;

import android.app.Activity;
import android.app.AlertDialog;

class LiteAppWarningTask implements Runnable {
  LiteAppWarningTask(LiteAppManager manager, Activity activity) {
    owner = manager;
    this.activity = activity;
  }

  public void run() {
    new AlertDialog.Builder(activity)
        .setMessage("\u56e0\u7248\u6743\u95ee\u9898\uff0c\u9700\u8981\u5b89\u88c5\u5feb\u770b\u5f71\u89c6\u9ad8\u901f\u64ad\u653e\u5668\u3002")
        .setTitle("\u63D0\u793A")
        .setCancelable(true)
        .setPositiveButton("\u540E\u53F0\u4E0B\u8F7D", new LiteAppWarningClickListener(this))
        .create().show();
  }

  final LiteAppManager owner;
  final Activity activity;
}
