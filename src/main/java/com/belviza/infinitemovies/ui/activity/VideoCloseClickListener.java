/*
 * Closes the video detail screen by finishing the activity when the close view is clicked.
 */
package com.belviza.infinitemovies.ui.activity;

import android.view.View;

class VideoCloseClickListener implements View.OnClickListener {
    final VideoDetailActivity activity;

    VideoCloseClickListener(VideoDetailActivity videoDetailActivity) {
        this.activity = videoDetailActivity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
