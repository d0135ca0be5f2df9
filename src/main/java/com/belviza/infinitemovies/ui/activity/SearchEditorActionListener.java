package com.belviza.infinitemovies.ui.activity;

import android.view.KeyEvent;
import android.widget.TextView;

class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final SearchActivity activity;


    SearchEditorActionListener(SearchActivity activity) {
        this.activity = activity;
    }

    /**
     * Returns true for a search, done or Enter-down action even when the text is blank, and false
     * for any other action.
     */
    public boolean onEditorAction(TextView textview, int i, KeyEvent keyevent) {
        boolean flag = true;
        String s;
        // Search on the IME search or done action, or on a pressed Enter key
        if (i != 3 && (keyevent == null || i != 0 || keyevent.getAction() != 0) && i != 6
                && (keyevent == null || keyevent.getKeyCode() != 66 ||
                keyevent.getAction() != 0)) {
            flag = false;
        } else {
            s = activity.searchEditText.getText().toString().trim();
            if (!"".equals(s)) {
                // One shared static handle holds the search; an unfinished one is cancelled before
                // it is replaced.
                if (SearchActivity.searchHandler != null && !SearchActivity.searchHandler
                        .isCancelled())
                    SearchActivity.searchHandler.cancel();
                // Page 1 starts a fresh result list, with no tab of an earlier word.
                activity.pageNo = 1;
                activity.lastQuery = "";
                SearchActivity.searchHandler = new SearchResultTask(activity, activity, 1, s,
                        activity.lastQuery);
                SearchActivity.searchHandler.start();
            }
        }
        return flag;
    }
}
