/*
 * Splits the pull-to-refresh library's single refresh callback into separate header and footer
 * refresh hooks, which subclasses implement.
 */
package com.belviza.infinitemovies.listener;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

public abstract class PullRefreshListener implements PullToRefreshBase.OnRefreshListener {

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        // The header is checked first, so if both show only onHeaderRefresh runs; if neither
        // shows, nothing runs.
        if (refreshView.isHeadShowed()) {
            onHeaderRefresh();
        } else if (refreshView.isFooterShowed()) {
            onFooterRefresh();
        }

    }

    protected abstract void onFooterRefresh();

    protected abstract void onHeaderRefresh();
}
