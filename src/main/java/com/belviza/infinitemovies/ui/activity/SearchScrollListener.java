package com.belviza.infinitemovies.ui.activity;

import android.widget.AbsListView;

class SearchScrollListener implements AbsListView.OnScrollListener {
    private int lastVisibleItem;
    final SearchActivity activity;


    SearchScrollListener(SearchActivity activity) {
        this.activity = activity;
    }

    public void onScroll(AbsListView abslistview, int i, int j, int k) {
        // Index of the last visible row. For example, first row 5 with 8 visible gives 12.
        lastVisibleItem = (i + j) - 1;
    }

    public void onScrollStateChanged(AbsListView abslistview, int i) {
        // Load the next page once scrolling stops on the footer
        if (i == 0 && lastVisibleItem == activity.resultAdapter.getCount() && activity.resultList.getFooterViewsCount() != 0
                && (SearchActivity.searchHandler == null || !SearchActivity.searchHandler.isAlive())) {
            // Reuses the stored keyword and the page counter that the previous load already
            // advanced.
            SearchActivity.searchHandler = new SearchResultTask(activity, activity, activity.pageNo, activity.keyword, activity
                    .lastQuery);
            SearchActivity.searchHandler.start();
        }
    }
}
