/*
 * Reload button for the detail screen. It replaces any running DetailLoadTask with a new one, also
 * calls loadDetailData, and switches to the loading view.
 */
package com.belviza.infinitemovies.ui.activity;

import android.view.View;

import com.belviza.infinitemovies.util.LogUtil;

class VideoReloadClickListener implements View.OnClickListener {
    final VideoDetailActivity activity;

    VideoReloadClickListener(final VideoDetailActivity videoDetailActivity) {
        this.activity = videoDetailActivity;
    }

    @Override
    public void onClick(View view) {
        if (null != activity.dataLoader) {
            // Cancelling first means the dataLoader field only ever tracks the newest detail task.
            activity.dataLoader.cancel();
        }
        activity.dataLoader = new DetailLoadTask(activity, activity);
        activity.dataLoader.start();
        LogUtil.e("Video_Detail", "on reResume request addata !!!!prepare!!!!");
        activity.loadDetailData();
        activity.showLoadingView();
    }
}
