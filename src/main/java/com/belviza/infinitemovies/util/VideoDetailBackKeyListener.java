/*
 * Key listener for the detail screen's dialog: on the first Back press it calls setPlay3G(false)
 * and dismisses the dialog. Every Back event, repeats included, is consumed, and other keys pass
 * through.
 */
package com.belviza.infinitemovies.util;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.belviza.infinitemovies.ui.activity.VideoDetailActivity;

class VideoDetailBackKeyListener implements android.content.DialogInterface.OnKeyListener {
  VideoDetailBackKeyListener(DialogManager dialogManager, VideoDetailActivity activity) {
    owner = dialogManager;
    this.activity = activity;
  }

  public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
    if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
      activity.setPlay3G(false);
      dialog.dismiss();
    }
    return keyCode == KeyEvent.KEYCODE_BACK;
  }

  final DialogManager owner;
  final VideoDetailActivity activity;
}
