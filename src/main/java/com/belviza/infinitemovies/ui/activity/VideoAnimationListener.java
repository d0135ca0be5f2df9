/*
 * Follows the guide layout's animation. pendingLoad is true while the animation runs; when it
 * ends, the guide is hidden and pendingLoad is cleared.
 */
package com.belviza.infinitemovies.ui.activity;

import android.view.View;
import android.view.animation.Animation;

class VideoAnimationListener implements Animation.AnimationListener {
    final VideoDetailActivity activity;

    VideoAnimationListener(VideoDetailActivity videoDetailActivity) {
        this.activity = videoDetailActivity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        activity.pendingLoad = true;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.guideLayout.setVisibility(View.GONE);
        activity.pendingLoad = false;
    }
}
