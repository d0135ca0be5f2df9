/*
 * Keeps the index of the last visible row from scroll callbacks and compares it with the adapter
 * count once scrolling stops.
 */
package com.belviza.infinitemovies.ui.activity;

import android.widget.AbsListView;

class ChannelDetailScrollListener implements AbsListView.OnScrollListener {

    /**
     * This is overwritten on every onScroll call, so it always reflects the latest scroll
     * position.
     */
    private int lastVisibleIndex;

    final ChannelDetailActivity activity;

    private ChannelDetailScrollListener(ChannelDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // For example, firstVisibleItem 10 with 5 visible rows gives 14.
        lastVisibleIndex = firstVisibleItem + visibleItemCount - 1;
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE) {
            if (lastVisibleIndex == activity.adapter.getCount()) {
            }
        }
    }

}
