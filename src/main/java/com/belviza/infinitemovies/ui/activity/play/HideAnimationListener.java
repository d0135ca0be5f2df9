/*
 * Sets the owner's mDown view to GONE once the hide animation ends. Start and repeat do nothing.
 */
package com.belviza.infinitemovies.ui.activity.play;

import android.view.View;
import android.view.animation.Animation;

/**   隐藏动画的播放监听器   */

class HideAnimationListener implements Animation.AnimationListener {

        final PlayMediaController owner;

        HideAnimationListener(PlayMediaController controller) {
               owner = controller;
        }


        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
               // GONE rather than INVISIBLE, so the view also stops taking up space in the layout.
               owner.mDown.setVisibility(View.GONE);
        }
 }
