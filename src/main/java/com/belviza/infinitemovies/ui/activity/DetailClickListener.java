/*
 * Sends any click on its view to VideoDetailActivity.handlePlayAction; WebsiteTask attaches it to
 * the title text.
 */
package com.belviza.infinitemovies.ui.activity;

import android.view.View;

class DetailClickListener implements View.OnClickListener {
    final VideoDetailActivity activity;

    DetailClickListener(VideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.handlePlayAction();
    }
}
