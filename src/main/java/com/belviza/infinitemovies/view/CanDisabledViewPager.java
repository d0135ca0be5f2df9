/*
 * ViewPager that can stop taking swipe gestures while pages can still be changed in code.
 */
package com.belviza.infinitemovies.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager whose swiping can be switched off; pages can still be set in code.
 */
public class CanDisabledViewPager extends ViewPager {
    private boolean enableToScroll = true;

    public CanDisabledViewPager(Context context) {
        super(context);
    }

    public CanDisabledViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEnableToScroll(boolean enableToScroll) {
        this.enableToScroll = enableToScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // When disabled, both methods return false, so the pager neither takes the gesture from
        // its children nor consumes touches itself.
        return enableToScroll && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return enableToScroll && super.onTouchEvent(event);
    }
}
