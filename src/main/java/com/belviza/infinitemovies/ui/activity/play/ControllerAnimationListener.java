/*
 * Stops the controls' auto-hide timer while a controller animation runs and restarts it when the
 * animation ends.
 */
package com.belviza.infinitemovies.ui.activity.play;

import android.view.animation.Animation;

/**
 *    控制条的动画效果
 *
 */

class ControllerAnimationListener implements Animation.AnimationListener {

        final PlayMediaController owner;

        ControllerAnimationListener(PlayMediaController controller) {
               owner = controller;
        }

        @Override
        public void onAnimationStart(Animation animation) {
               // Message 1 makes MessageHandler hide the controls, so removing it keeps them from
               // hiding in the middle of an animation.
               owner.mHandler.removeMessages(1);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
               // The controls hide 5000 ms after the animation finishes.
               owner.mHandler.sendEmptyMessageDelayed(1, 5000);
        }
 }
