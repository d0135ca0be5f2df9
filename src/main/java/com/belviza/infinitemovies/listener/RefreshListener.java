/*
 * Routes a pull-to-refresh event to onRefreshData when the header is showing, or else to
 * onLoadMoreData when the footer is; if neither is showing, nothing is called.
 */
package com.belviza.infinitemovies.listener;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

public abstract class RefreshListener implements PullToRefreshBase.OnRefreshListener {

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        if ( refreshView.isHeadShowed() ) {
            onRefreshData();
        } else if ( refreshView.isFooterShowed() ) {
            onLoadMoreData();
        }

    }

    protected abstract void onRefreshData();

    protected abstract void onLoadMoreData();

}
