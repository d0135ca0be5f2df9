/*
 * Watches the search box. New non-blank text that differs from keyword becomes the keyword and,
 * unless auto-search is paused, starts a suggestion request that replaces any running one. An
 * empty box hides the clear icon and shows the history. pauseAutoSearch skips one such request.
 */
package com.belviza.infinitemovies.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class SearchTextWatcher implements TextWatcher {
    private boolean autoSearchPaused;
    final SearchActivity activity;


    SearchTextWatcher(SearchActivity activity) {
        super();
        this.activity = activity;
        autoSearchPaused = false;
    }

    public void pauseAutoSearch() {
        autoSearchPaused = true;
    }

    public void afterTextChanged(Editable editable) {
        // A box holding only spaces still counts as non-empty here and keeps the clear icon
        // visible.
        if (editable != null && editable.length() > 0) {
            String text = editable.toString().trim();
            // Trimmed text equal to keyword changes nothing, so retyping the current keyword sends
            // no request.
            if (text.length() > 0 && !text.equals(activity.keyword)) {
                activity.keyword = text;
                if (!autoSearchPaused) {
                    if (activity.suggestTask != null && !activity.suggestTask.isCancelled())
                        activity.suggestTask.cancel();
                    activity.suggestTask = new SuggestTask(activity, activity, text);
                    activity.suggestTask.start();
                }
                // The flag is reset only here, so a pause lasts until a change yields a new
                // keyword.
                resumeAutoSearch();
            }
            activity.clearIcon.setVisibility(View.VISIBLE);
        } else {
            activity.clearIcon.setVisibility(View.GONE);
            activity.showStateData(SearchMode.HISTORY, activity.historyData);
        }
    }

    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }

    public void resumeAutoSearch() {
        autoSearchPaused = false;
    }
}
