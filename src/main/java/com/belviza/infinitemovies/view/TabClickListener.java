/*
 * Moves the strip's ViewPager to this tab's position on click, unless tab clicks are turned off on
 * the strip.
 */
package com.belviza.infinitemovies.view;

import android.view.View;

class TabClickListener implements View.OnClickListener {
    final PagerSlidingTabStrip strip;
    final int position;

    TabClickListener(PagerSlidingTabStrip strip, int position) {
        this.strip = strip;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (this.strip.tabClickEnabled) {
            this.strip.pager.setCurrentItem(position);
        }
    }
}
