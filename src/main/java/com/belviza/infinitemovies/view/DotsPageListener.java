/*
 * Forwards page selections from a ViewPager to a MyLittleDots indicator, folding positions into
 * the dot count.
 */
package com.belviza.infinitemovies.view;

import android.support.v4.view.ViewPager;

class DotsPageListener implements ViewPager.OnPageChangeListener {
    final MyLittleDots dots;

    DotsPageListener(MyLittleDots dots) {
        this.dots = dots;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Positions at or past dots.count wrap by modulo, so with 4 dots, page 9 selects dot 1.
     * Negative positions are made positive before being passed on.
     */
    @Override
    public void onPageSelected(int position) {
        if (position >= dots.count) {
            position = position % dots.count;
        }
        int destPosition = position;
        if (position < 0) {
            destPosition = -position;
        }
        this.dots.setCurrentPosition(destPosition);
    }
}
