/*
 * Clears the search box on touch-down and consumes every touch on its view by returning true.
 */
package com.belviza.infinitemovies.ui.activity;

import android.view.MotionEvent;
import android.view.View;

class SearchClearTouchListener implements View.OnTouchListener {
    final SearchActivity activity;


    SearchClearTouchListener(SearchActivity activity) {
        this.activity = activity;
    }

    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // The pause outlasts the empty text, so the first new word typed afterwards skips its
            // suggestion request.
            activity.textWatcher.pauseAutoSearch();
            activity.searchEditText.setText("");
        }
        return true;
    }
}
