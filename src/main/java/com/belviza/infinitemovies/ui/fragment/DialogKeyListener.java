package com.belviza.infinitemovies.ui.fragment;

import android.content.DialogInterface;
import android.view.KeyEvent;

class DialogKeyListener implements DialogInterface.OnKeyListener {
    final EpisodeFragment fragment;

    DialogKeyListener(EpisodeFragment episodeFragment) {
        fragment = episodeFragment;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Only the Back key is consumed, so the dialog's buttons still work by keyboard. Only a
        // first Back press clears the flag and dismisses.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            fragment.activity.setPlay3G(false);
            dialog.dismiss();
        }
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
}
