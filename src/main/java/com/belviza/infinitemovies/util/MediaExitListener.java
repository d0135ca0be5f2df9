/*
 * Media-playback dialog button listener that dismisses the clicked dialog and then finishes the
 * controller's owning activity, so the button leaves the player screen.
 */
package com.belviza.infinitemovies.util;

import android.content.DialogInterface;

import com.belviza.infinitemovies.ui.activity.play.PlayMediaController;

class MediaExitListener implements android.content.DialogInterface.OnClickListener {
  MediaExitListener(DialogManager dialogManager, PlayMediaController controller) {
    owner = dialogManager;
    this.controller = controller;
  }

  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
    controller.getmSelfOwnActivity().finish();
  }

  final DialogManager owner;
  final PlayMediaController controller;
}
