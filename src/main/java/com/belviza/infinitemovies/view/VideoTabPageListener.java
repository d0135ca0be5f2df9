/*
 * Keeps a VideoDetialPagerSlidingTabStrip's tab row in step with its ViewPager. It stores the
 * scroll position and offset on the strip, forwards each event to the optional delegate and logs
 * page changes.
 */
package com.belviza.infinitemovies.view;

import android.support.v4.view.ViewPager;

import com.belviza.infinitemovies.util.LogUtil;

class VideoTabPageListener implements ViewPager.OnPageChangeListener {
    final VideoDetialPagerSlidingTabStrip strip;

    VideoTabPageListener(VideoDetialPagerSlidingTabStrip strip) {
        this.strip = strip;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

        // When scrolling settles, the tab row snaps to the pager's current item.
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            this.strip.scrollToChild(this.strip.pager.getCurrentItem(), 0);
        }
        if (this.strip.delegatePageListener != null) {
            this.strip.delegatePageListener.onPageScrollStateChanged(state);
        }
        // positionListener is called without a null check on every state change, idle or not, so
        // the strip must have one set before the pager scrolls. It receives the last position
        // stored by onPageScrolled, not the selected page.
        this.strip.positionListener.onPageChanged(this.strip.currentPosition);
        LogUtil.debug("dev", "onPageScrollStateChanged" + this.strip.currentPosition);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.strip.currentPosition = position;
        this.strip.currentPositionOffset = positionOffset;

        // tabsContainer must hold a child at the current position. An offset of 0.25 over a 200 px
        // tab shifts the row by 50 px.
        this.strip.scrollToChild(this.strip.currentPosition,
                (int) (this.strip.currentPositionOffset * this.strip.tabsContainer.getChildAt(this.strip.currentPosition).getWidth()));
        this.strip.invalidate();

        if (this.strip.delegatePageListener != null) {
            this.strip.delegatePageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        if (this.strip.delegatePageListener != null) {
            this.strip.delegatePageListener.onPageSelected(position);
            // The log runs only when a delegate is set, and it shows the stored scroll position
            // rather than the selected one.
            LogUtil.debug("dev", "onPageSelected" + this.strip.currentPosition);
        }
    }
}
