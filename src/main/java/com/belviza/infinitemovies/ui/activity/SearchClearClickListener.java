/*
 * Clears search history when its button is clicked. It empties the stored history and the
 * in-memory holder, clears the list adapter and removes its load-more footer, then shows the hot
 * list again if hot data was loaded.
 */
package com.belviza.infinitemovies.ui.activity;

import android.view.View;

import com.belviza.infinitemovies.model.StringListHolder;

class SearchClearClickListener implements View.OnClickListener {
    final SearchActivity activity;

    SearchClearClickListener(SearchActivity searchActivity) {
        this.activity = searchActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.searchHistoryDao.clear();
        this.activity.historyData = new StringListHolder();
        this.activity.hotAdapter.clearData();
        this.activity.hotList.removeFooterView(this.activity.loadMoreFooter);
        if(this.activity.hotData != null) {
            this.activity.showStateData(SearchMode.HOT, this.activity.hotData);
        }
    }
}
