/*
 * Toggles the favorite state of the shown video through the activity's toggleFavorite when the
 * option view is clicked.
 */
package com.belviza.infinitemovies.ui.activity;

import android.view.View;

class VideoOptionClickListener implements View.OnClickListener {
    final VideoDetailActivity activity;

    VideoOptionClickListener(VideoDetailActivity videoDetailActivity) {
        this.activity = videoDetailActivity;
    }

    @Override
    public void onClick(View view) {
        activity.toggleFavorite();
    }
}
