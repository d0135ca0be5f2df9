/*
 * Turns a submit from the search box keyboard into a new first-page search and replaces the shared
 * static search task. Blank or whitespace-only text starts nothing, yet the action is still
 * reported as handled.
 */
package com.belviza.infinitemovies.ui.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final SearchActivity activity;


    SearchEditorActionListener(SearchActivity activity) {
        this.activity = activity;
    }

    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        boolean handled = true;
        String text;
        // Search on the IME search or done action, or on a pressed Enter key
        if (actionId != EditorInfo.IME_ACTION_SEARCH && (event == null || actionId != EditorInfo.IME_NULL
                || event.getAction() != KeyEvent.ACTION_DOWN) && actionId != EditorInfo.IME_ACTION_DONE
                && (event == null || event.getKeyCode() != KeyEvent.KEYCODE_ENTER ||
                event.getAction() != KeyEvent.ACTION_DOWN)) {
            // Returning false lets the TextView run its own handling for any other action.
            handled = false;
        } else {
            text = activity.searchEditText.getText().toString().trim();
            if (!"".equals(text)) {
                // Any older task is cancelled before searchTask is overwritten; after the
                // overwrite nothing here can reach it.
                if (SearchActivity.searchTask != null && !SearchActivity.searchTask
                        .isCancelled())
                    SearchActivity.searchTask.cancel();
                // Page 1 starts a fresh result list, with no tab of an earlier word.
                activity.pageNo = 1;
                activity.lastQuery = "";
                // The text is trimmed, so "  up " searches for "up".
                SearchActivity.searchTask = new SearchResultTask(activity, activity, 1, text,
                        activity.lastQuery);
                SearchActivity.searchTask.start();
            }
        }
        return handled;
    }
}
