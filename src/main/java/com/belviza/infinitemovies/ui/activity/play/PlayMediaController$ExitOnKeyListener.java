package com.belviza.infinitemovies.ui.activity.play;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.belviza.infinitemovies.util.LogUtil2;

/**
 * Lets the back key close the dialog and exit the player. The handling is logged for every key.
 */
class PlayMediaController$ExitOnKeyListener implements DialogInterface.OnKeyListener {
   final PlayMediaController playMediaController;

   PlayMediaController$ExitOnKeyListener(PlayMediaController controller) {
      this.playMediaController = controller;
   }

   @Override
   public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
      LogUtil2.error("PlayMediaController", "!!!!ExitOnKeyListener!!!!!!!");
      // back key pressed once
      if(keyCode == 4 && event.getRepeatCount() == 0) {
         dialog.dismiss();
         this.playMediaController.exit();
      }

      // Returns false even after handling back, so the key is not consumed and the dialog's
      // default handling still runs.
      return false;
   }
}
