/*
 * Delays an action until a list has stayed still for a while, using a shared Handler: when
 * scrolling stops, message 1 is posted for five seconds later, and a new touch scroll or fling
 * removes it, so it arrives only after five idle seconds.
 */
package com.belviza.infinitemovies.ui.activity.play;

import android.os.Handler;
import android.widget.AbsListView;

public class ScrollChangeListener implements AbsListView.OnScrollListener {
    private Handler mHandler;
    public ScrollChangeListener(Handler mHandler) {
        this.mHandler = mHandler;
    }
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            case SCROLL_STATE_IDLE:
                // Each idle event queues another copy without clearing earlier ones, so two idle
                // events in a row leave two pending.
                mHandler.sendEmptyMessageDelayed(1, 5 * 1000);
                break;
            case SCROLL_STATE_TOUCH_SCROLL:
            case SCROLL_STATE_FLING:
                // A fling or touch scrolling cancels pending message 1.
                mHandler.removeMessages(1);
                break;
            default:
                break;
        }
    }
}
