/*
 * Scroller that makes every scroll started through either startScroll overload last the fixed
 * duration of 500 milliseconds.
 */
package com.belviza.infinitemovies.view;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class FixedDurationScroller extends Scroller {
    private int duration = 500;

    public FixedDurationScroller(Context context) {
        super(context);
    }

    public FixedDurationScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    /**
     * The four-argument form would normally use the Scroller default duration; it is routed to the
     * fixed one too, so a 300 px jump still takes 500 ms.
     */
    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, duration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // the requested duration is ignored in favour of the fixed one
        super.startScroll(startX, startY, dx, dy, this.duration);
    }
}
