package com.belviza.infinitemovies.ui.activity;

import android.view.MotionEvent;
import android.view.View;

import com.belviza.infinitemovies.R;

class DetailTouchListener implements View.OnTouchListener {
    final VideoDetailActivity activity;

    DetailTouchListener(VideoDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Touches on the guide are always consumed, even when the guide stays. Other views get
     * false so they can handle the touch themselves.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (view.getId()) {
            case R.id.activity_guide_rl:
                // The guide is dismissed only when no load is pending and the guide is visible.
                if (!activity.pendingLoad && activity.guideLayout != null && activity.guideLayout.isShown()) {
                    activity.dismissGuide();
                }
                return true;
            default:
                return false;
        }
    }
}
