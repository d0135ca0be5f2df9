/*
 * Handles a tap on a word in the hot, history or suggestion list. The word comes from the list
 * that matches the current searchState. It is written into the search box with the cursor at its
 * end, and a search starts from page 1.
 */
package com.belviza.infinitemovies.ui.activity;

import android.view.View;
import android.widget.AdapterView;

class SearchItemClickListener implements AdapterView.OnItemClickListener {
    final SearchActivity activity;

    SearchItemClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.pageNo = 1;
        activity.lastQuery = "";
        if (position != 0) {
            // The first row is skipped, so items are offset by one
            int index = position - 1;
            String word;
            // Example: position 3 gives index 2, the third word of the list for the current state;
            // in RESULT state the word is "".
            switch (activity.searchState) {
                case HOT:
                    word = activity.hotData.getItems().get(index);
                    break;
                case HISTORY:
                    word = activity.historyData.getItems().get(index);
                    break;
                case SUGGEST:
                    word = activity.suggestData.getItems().get(index);
                    break;
                default:
                    word = "";
                    break;
            }
            // Pausing first keeps the setText below from sending a suggestion request; when the
            // word differs from keyword, the watcher resumes itself on that change.
            activity.textWatcher.pauseAutoSearch();
            this.activity.searchEditText.setText(word);
            this.activity.searchEditText.setSelection(word.length());
            if (SearchActivity.searchTask != null && !SearchActivity.searchTask
                    .isCancelled())
                SearchActivity.searchTask.cancel();
            // pageNo was set to 1 above, so this always asks for the first page.
            SearchActivity.searchTask = new SearchResultTask(activity, activity, activity.pageNo, word, activity.lastQuery);
            SearchActivity.searchTask.start();
        }
    }
}
