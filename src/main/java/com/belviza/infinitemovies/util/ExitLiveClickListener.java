/*
 * Live-playback dialog button listener that dismisses the clicked dialog first and then finishes
 * the live-play activity taken from the controller, so pressing the button leaves that screen.
 */
package com.belviza.infinitemovies.util;

import android.content.DialogInterface;

import com.belviza.infinitemovies.ui.activity.play.PlayLiveController;

class ExitLiveClickListener implements android.content.DialogInterface.OnClickListener {
  ExitLiveClickListener(DialogManager dialogManager, PlayLiveController controller) {
    owner = dialogManager;
    this.controller = controller;
  }

  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
    controller.getmActivityLive().finish();
  }

  final DialogManager owner;
  final PlayLiveController controller;
}
