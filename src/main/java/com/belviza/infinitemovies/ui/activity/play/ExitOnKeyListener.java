package com.belviza.infinitemovies.ui.activity.play;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.belviza.infinitemovies.util.LogUtil;

class ExitOnKeyListener implements DialogInterface.OnKeyListener {
    final PlayLiveController controller;

    ExitOnKeyListener(PlayLiveController controller) {
        this.controller = controller;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent keyEvent) {
        LogUtil.error("dev", "!!!!ExitOnKeyListener!!!!!!!");
        // A repeat count of 0 acts only on the first press.
        // Returning false leaves the event unconsumed.
        if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getRepeatCount() == 0) {
            dialog.dismiss();
            controller.exitForDialog();
        }
        return false;
    }
}
