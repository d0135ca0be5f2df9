/*
 * Negative button of the mobile-network confirmation dialog: it clears the activity's 3G play flag
 * and closes the dialog without playing.
 */
package com.belviza.infinitemovies.ui.fragment;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnClickListener {
    final EpisodeFragment fragment;

    DialogCancelListener(EpisodeFragment episodeFragment) {
        fragment = episodeFragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.activity.setPlay3G(false);
        dialog.dismiss();
    }
}
