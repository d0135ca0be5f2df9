/*
 * Media-playback button listener that dismisses the manager's tracked dialog rather than the
 * clicked one, calls setWifiTo3GFlag(true) on the activity and, only if the controller reports it
 * is paused, calls clickPauseOrPlay.
 */
package com.belviza.infinitemovies.util;

import android.content.DialogInterface;

import com.belviza.infinitemovies.ui.activity.play.PlayMediaController;

class MediaWifiContinueListener implements android.content.DialogInterface.OnClickListener {
  MediaWifiContinueListener(DialogManager dialogManager, PlayMediaController controller) {
    owner = dialogManager;
    this.controller = controller;
  }

  public void onClick(DialogInterface dialog, int which) {
    if (owner.dialog != null) {
      owner.dialog.dismiss();
    }
    controller.getmSelfOwnActivity().setWifiTo3GFlag(true);
    if (controller.ismIsPause()) {
      controller.clickPauseOrPlay();
    }
  }

  final DialogManager owner;
  final PlayMediaController controller;
}
