package com.belviza.infinitemovies.ui.activity;

import android.view.View;
import android.widget.AdapterView;

class SearchItemClickListener implements AdapterView.OnItemClickListener {
    final SearchActivity activity;

    SearchItemClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
        String s = "";
        // Clicking a word always starts over at page 1 with no previous query.
        activity.pageNo = 1;
        activity.lastQuery = "";
        if (i != 0) {
            // The first row is skipped, so items are offset by one
            int index = i - 1;
            String s1;
            // The list read depends on the current state. In RESULT or any other state the search
            // runs with an empty string.
            switch (activity.searchState) {
                case HOT:
                    s1 = (String) activity.hotData.getItems().get(index);
                    break;
                case HISTORY:
                    s1 = (String) activity.historyData.getItems().get(index);
                    break;
                case SUGGEST:
                    s1 = (String) activity.suggestData.getItems().get(index);
                    break;
                default:
                    s1 = "";
                    break;
            }
            s = s1;
            // Pause so setting the text starts no suggestion request alongside this search.
            activity.textWatcher.pauseAutoSearch();
            this.activity.searchEditText.setText(s);
            this.activity.searchEditText.setSelection(s.length());
            // An unfinished search is cancelled before the shared handle is replaced.
            if (SearchActivity.searchHandler != null && !SearchActivity.searchHandler
                    .isCancelled())
                SearchActivity.searchHandler.cancel();
            SearchActivity.searchHandler = new SearchResultTask(activity, activity, activity.pageNo, s, activity.lastQuery);
            SearchActivity.searchHandler.start();
        }
    }
}
