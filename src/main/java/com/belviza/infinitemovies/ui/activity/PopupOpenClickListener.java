/*
 * Opens the activity's share popup when the view with id ll_share is clicked.
 */
package com.belviza.infinitemovies.ui.activity;

import android.view.Gravity;
import android.view.View;

import com.belviza.infinitemovies.R;

public class PopupOpenClickListener implements View.OnClickListener {
    final VideoDetailActivity activity;

    public PopupOpenClickListener(VideoDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Only the share layout reacts. Nothing happens while sharePopup is still null.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_share:
                if (activity.sharePopup != null) {
                    // Gravity.CENTER with offsets 0,0 centres the popup in the window that
                    // shareLayout belongs to.
                    activity.sharePopup.showAtLocation(activity.shareLayout, Gravity.CENTER, 0, 0);
                }
                break;
            default:
                break;
        }
    }
}
