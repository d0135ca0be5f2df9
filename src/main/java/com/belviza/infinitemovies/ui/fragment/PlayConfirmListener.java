/*
 * Positive button of the mobile-network dialog. It keeps the tapped position, sets the activity's
 * 3G play flag and then plays through playOrVerify, so a startPlay reached from here passes true.
 */
package com.belviza.infinitemovies.ui.fragment;

import android.content.DialogInterface;

class PlayConfirmListener implements DialogInterface.OnClickListener {
    final EpisodeFragment fragment;
    final int position;

    PlayConfirmListener(EpisodeFragment episodeFragment, int pos) {
        fragment = episodeFragment;
        position = pos;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.activity.setPlay3G(true);
        fragment.playOrVerify(position);
        dialog.dismiss();
    }

}
