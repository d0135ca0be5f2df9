/*
 * Makes tab paging and tab taps both go through this strip's own listener classes. setViewPager
 * puts a VideoTabPageListener on the pager, and notifyDataSetChanged gives each tab an indexed
 * VideoTabClickListener.
 */
package com.belviza.infinitemovies.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import com.belviza.infinitemovies.ui.activity.PageChangeListener;

/**
 * Tab row of the video detail pager: a PagerSlidingTabStrip that also tells positionListener the
 * page whenever the pager's scroll state changes.
 */
public class VideoDetialPagerSlidingTabStrip extends PagerSlidingTabStrip {
    PageChangeListener positionListener;

    public VideoDetialPagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public VideoDetialPagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMyPageChangeListener(PageChangeListener listener) {
        this.positionListener = listener;
    }

    @Override
    public void setViewPager(ViewPager pager) {
        super.setViewPager(pager);
        // This runs after super.setViewPager. setOnPageChangeListener keeps a single listener, so
        // this replaces any listener set through it earlier.
        pager.setOnPageChangeListener(new VideoTabPageListener(this));
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        // This runs after super, so every tab view that exists once the base class finishes gets a
        // listener carrying its index (0 for the first tab), replacing its previous click
        // listener.
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            tabsContainer.getChildAt(i).setOnClickListener(new VideoTabClickListener(this, i));
        }
    }
}
