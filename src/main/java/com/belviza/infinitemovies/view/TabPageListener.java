/*
 * Keeps a PagerSlidingTabStrip in step with its ViewPager. It stores the scroll position and
 * offset on the strip, scrolls the tab row and redraws, then passes each event on to the strip's
 * delegate listener if one is set.
 */
package com.belviza.infinitemovies.view;

import android.support.v4.view.ViewPager;

class TabPageListener implements ViewPager.OnPageChangeListener {
    final PagerSlidingTabStrip strip;

    TabPageListener(PagerSlidingTabStrip strip) {
        this.strip = strip;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // When scrolling settles, the tab row snaps to the pager's current item with zero offset.
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            this.strip.scrollToChild(this.strip.pager.getCurrentItem(), 0);
        }
        if (this.strip.delegatePageListener != null)
            this.strip.delegatePageListener.onPageScrollStateChanged(state);

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.strip.currentPosition = position;
        this.strip.currentPositionOffset = positionOffset;
        if (this.strip.tabsContainer != null) {
            // The offset fraction times the current tab's width gives the pixel shift. At offset
            // 0.5 over a 120 px tab, the row scrolls 60 px past that tab.
            this.strip.scrollToChild(this.strip.currentPosition,
                    (int) (this.strip.currentPositionOffset * this.strip.tabsContainer.getChildAt(this.strip.currentPosition).getWidth()));
            this.strip.invalidate();

            // The delegate hears about scrolls only while tabsContainer exists, unlike the other
            // two events.
            if (this.strip.delegatePageListener != null)
                this.strip.delegatePageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        if (this.strip.delegatePageListener != null)
            this.strip.delegatePageListener.onPageSelected(position);

    }
}
