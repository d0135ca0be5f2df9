/*
 * Forwards each click to controlSiftView, passing the clicked view.
 */
package com.belviza.infinitemovies.ui.activity;

import android.view.View;

class ChannelDetailSiftListener implements View.OnClickListener {

    final ChannelDetailActivity activity;

    ChannelDetailSiftListener(ChannelDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.controlSiftView(v);
    }

}
