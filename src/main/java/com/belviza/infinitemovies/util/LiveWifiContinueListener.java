/*
 * Live-playback button listener that dismisses the manager's tracked dialog, if any, rather than
 * the clicked one, calls setWifiTo3GFlag(true) on the live activity and resumes live play through
 * the controller.
 */
package com.belviza.infinitemovies.util;

import android.content.DialogInterface;

import com.belviza.infinitemovies.ui.activity.play.PlayLiveController;

class LiveWifiContinueListener implements android.content.DialogInterface.OnClickListener {
  LiveWifiContinueListener(DialogManager dialogManager, PlayLiveController controller) {
    owner = dialogManager;
    this.controller = controller;
  }

  public void onClick(DialogInterface dialog, int which) {
    if (owner.dialog != null) {
      owner.dialog.dismiss();
    }
    controller.getmActivityLive().setWifiTo3GFlag(true);
    controller.continePlayLvie();
  }

  final DialogManager owner;
  final PlayLiveController controller;
}
