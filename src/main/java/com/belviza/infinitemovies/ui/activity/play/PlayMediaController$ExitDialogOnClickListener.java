package com.belviza.infinitemovies.ui.activity.play;

import android.content.DialogInterface;

/**
 * Any button of the exit dialog dismisses it and exits the player. which is ignored.
 */
class PlayMediaController$ExitDialogOnClickListener implements DialogInterface.OnClickListener {
   final PlayMediaController playMediaController;

   PlayMediaController$ExitDialogOnClickListener(PlayMediaController controller) {
      this.playMediaController = controller;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      dialog.dismiss();
      this.playMediaController.exit();
   }
}
