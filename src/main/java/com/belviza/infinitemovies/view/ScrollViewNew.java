/*
 * ScrollView that takes over a touch stream only when its default intercept logic and a gesture
 * detector both agree.
 */
package com.belviza.infinitemovies.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

public class ScrollViewNew extends ScrollView {
    View.OnTouchListener touchListener;
    private GestureDetector gestureDetector = new GestureDetector(new ScrollGestureListener(this));

    public ScrollViewNew(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    boolean canIntercept = true;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // ACTION_UP ends the gesture, so intercepting is allowed again.
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            canIntercept = true;
        }
        boolean result = super.onInterceptTouchEvent(ev);
        // Because && short-circuits, the detector sees the event only when super already wants to
        // intercept; its result decides the answer.
        if (result && gestureDetector.onTouchEvent(ev)) {
            return true;
        }
        return false;
    }
}
