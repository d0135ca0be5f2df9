/*
 * A retry click calls loadData() to start loading again and then showContentState() to switch the
 * screen's view state.
 */
package com.belviza.infinitemovies.ui.activity;

import android.view.View;

class BaseLoadingRetryListener implements View.OnClickListener {

    final BaseLoadingActivity activity;

    BaseLoadingRetryListener(BaseLoadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadData();
        activity.showContentState();
    }

}
