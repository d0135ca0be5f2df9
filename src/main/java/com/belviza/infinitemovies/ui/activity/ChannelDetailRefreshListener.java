/*
 * A refresh click restarts the channel detail from its first page. It also starts a fresh topic
 * task and switches the screen to its loading state.
 */
package com.belviza.infinitemovies.ui.activity;

import android.view.View;

class ChannelDetailRefreshListener implements View.OnClickListener {

    final ChannelDetailActivity activity;

    ChannelDetailRefreshListener(ChannelDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The old task is cancelled but not cleared, because loadTask is replaced on the next
        // lines.
        if (activity.loadTask != null) {
            activity.loadTask.cancel();
        }
        // Page numbering starts at 1 for this reload.
        activity.currentPage = 1;
        activity.loadTask = new ChannelDetailPageTask(activity, activity, true, true);
        activity.loadTask.start();
        // The topic task is not stored, so later refreshes cannot cancel it.
        new ChannelTopicTask(activity, activity).start();
        activity.showLoadingState();
    }

}
