/*
 * On a touch-down in a search box that is empty or holds only spaces, it shows the search history
 * and clears keyword. Returning false lets the box handle the touch as usual.
 */
package com.belviza.infinitemovies.ui.activity;

import android.view.MotionEvent;
import android.view.View;

class SearchBoxTouchListener implements View.OnTouchListener {
    final SearchActivity activity;


    SearchBoxTouchListener(SearchActivity activity) {
        this.activity = activity;
    }

    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            String text = activity.searchEditText.getText().toString().trim();
            if (text == null || text.equals("")) {
                activity.showStateData(SearchMode.HISTORY, activity.historyData);
                activity.keyword = null;
            }
        }
        return false;
    }
}
