/*
 * Scrolls the search tab strip right by the amount the tab rect is wider than the view rect.
 */
package com.belviza.infinitemovies.view;

import android.graphics.Rect;

class ScrollRightTask implements Runnable {
    final SearchResultTabStrip strip;
    final Rect tabRect;
    final Rect viewRect;

    ScrollRightTask(SearchResultTabStrip strip, Rect tabRect, Rect viewRect) {
        this.strip = strip;
        this.tabRect = tabRect;
        this.viewRect = viewRect;
    }

    @Override
    public void run() {
        // A 300 px tab rect against a 200 px view rect scrolls right by 100 px; a narrower tab
        // gives a negative, leftward scroll.
        this.strip.smoothScrollBy(tabRect.width() - viewRect.width(), 0);
    }
}
