/*
 * Moves the video detail strip's ViewPager to this tab's position on click, but only while
 * tabClickEnabled is true on the strip.
 */
package com.belviza.infinitemovies.view;

import android.view.View;

class VideoTabClickListener implements View.OnClickListener {
    final VideoDetialPagerSlidingTabStrip strip;
    final int position;

    VideoTabClickListener(VideoDetialPagerSlidingTabStrip strip, int position) {
        this.strip = strip;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (this.strip.tabClickEnabled) {
            this.strip.pager.setCurrentItem(this.position);
        }
    }

}
