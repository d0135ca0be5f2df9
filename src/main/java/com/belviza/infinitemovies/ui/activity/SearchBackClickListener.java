/*
 * When the back view is clicked, it hides the soft keyboard and then finishes the search activity.
 */
package com.belviza.infinitemovies.ui.activity;

import android.view.View;

import com.belviza.infinitemovies.util.UiUtil;

class SearchBackClickListener implements View.OnClickListener {
    final SearchActivity activity;


    SearchBackClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        UiUtil.hideKeyboard(activity);
        activity.finish();
    }
}
