/*
 * Back button listener for the rank detail screen; a click finishes the activity and does nothing
 * else.
 */
package com.belviza.infinitemovies.ui.activity;

import android.view.View;

class RankDetailBackClickListener implements View.OnClickListener {
    final RankDetailActivity activity;

    RankDetailBackClickListener(RankDetailActivity rankDetailActivity) {
        this.activity = rankDetailActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
