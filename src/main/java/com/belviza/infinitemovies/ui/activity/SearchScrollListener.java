/*
 * Starts loading the next result page when scrolling stops with the row after the data visible.
 * This happens only while a footer remains and no search task is alive.
 */
package com.belviza.infinitemovies.ui.activity;

import android.widget.AbsListView;

class SearchScrollListener implements AbsListView.OnScrollListener {
    private int lastVisibleItem;
    final SearchActivity activity;


    SearchScrollListener(SearchActivity activity) {
        this.activity = activity;
    }

    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Example: first visible 5 with 4 visible gives 8.
        lastVisibleItem = (firstVisibleItem + visibleItemCount) - 1;
    }

    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Load the next page once scrolling stops on the footer
        if (scrollState == SCROLL_STATE_IDLE && lastVisibleItem == activity.resultAdapter.getCount() && activity.resultList.getFooterViewsCount() != 0
                && (SearchActivity.searchTask == null || !SearchActivity.searchTask.isAlive())) {
            // Uses pageNo and keyword as the last loaded page left them.
            SearchActivity.searchTask = new SearchResultTask(activity, activity, activity.pageNo, activity.keyword, activity
                    .lastQuery);
            SearchActivity.searchTask.start();
        }
    }
}
