/*
 * Any click closes the channel detail activity.
 */
package com.belviza.infinitemovies.ui.activity;

import android.view.View;

class ChannelDetailCloseListener implements View.OnClickListener {

    final ChannelDetailActivity activity;

    ChannelDetailCloseListener(ChannelDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
