/*
 * Decides from each scroll step whether the ScrollViewNew may keep intercepting, by comparing the
 * vertical and horizontal distance.
 */
package com.belviza.infinitemovies.view;

import android.view.GestureDetector;
import android.view.MotionEvent;

class ScrollGestureListener extends GestureDetector.SimpleOnGestureListener {
    final ScrollViewNew scrollView;

    ScrollGestureListener(ScrollViewNew scrollView) {
        this.scrollView = scrollView;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // Only a true flag is re-evaluated, so once a step clears it, it stays false here.
        // Distances of 5 vertical and 12 horizontal would clear it.
        if(this.scrollView.canIntercept){
            if(Math.abs(distanceY) >= Math.abs(distanceX)){
                this.scrollView.canIntercept = true;
            }else{
                this.scrollView.canIntercept = false;
            }
        }
        return this.scrollView.canIntercept;
    }
}
