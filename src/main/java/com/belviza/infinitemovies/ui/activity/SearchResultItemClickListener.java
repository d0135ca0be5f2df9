/*
 * Starts a new search when a result tab is clicked, reading an EpisodeItem from the clicked view's
 * tag.
 */
package com.belviza.infinitemovies.ui.activity;

import android.view.View;

import com.belviza.infinitemovies.model.EpisodeItem;
import com.belviza.infinitemovies.view.OnTabSelectedListener;

class SearchResultItemClickListener implements OnTabSelectedListener {
    final SearchActivity activity;

    SearchResultItemClickListener(SearchActivity searchActivity) {
        this.activity = searchActivity;
    }

    @Override
    public void onTabClick(int position, View v) {
        EpisodeItem episodeItem = (EpisodeItem)v.getTag();
        // searchTask is static and shared, so a running search is cancelled and cleared before the
        // new one replaces it. Each new tab starts again at page 1 with the tab's url as
        // lastQuery.
        if(SearchActivity.searchTask != null && !SearchActivity.searchTask.isCancelled()) {
            SearchActivity.searchTask.cancel();
            SearchActivity.searchTask = null;
        }

        this.activity.pageNo = 1;
        this.activity.lastQuery = episodeItem.getUrl();
        SearchActivity.searchTask = new SearchResultTask(this.activity, this.activity, this.activity.pageNo, this.activity.keyword, this.activity.lastQuery);
        SearchActivity.searchTask.start();
    }
}
