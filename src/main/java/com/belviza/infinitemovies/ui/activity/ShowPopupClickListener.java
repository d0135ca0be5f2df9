/*
 * Opens the clarity popup over the clicked view. The negative y offset of the view's height moves
 * the popup up so its top meets the view's top.
 */
package com.belviza.infinitemovies.ui.activity;

import android.view.View;

class ShowPopupClickListener implements View.OnClickListener {
    final VideoDetailActivity activity;

    ShowPopupClickListener(VideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.clarityPopup.showAsDropDown(view, 0, -view.getHeight());
    }
}
