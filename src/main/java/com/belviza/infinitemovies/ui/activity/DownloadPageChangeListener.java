/*
 * Page-change listener for DownloadActivity's ViewPager that slides the tab indicator image to the
 * selected page. It records the new page in the static currentTab and has the activity select that
 * tab and check its empty view.
 */
package com.belviza.infinitemovies.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.animation.TranslateAnimation;

class DownloadPageChangeListener implements ViewPager.OnPageChangeListener {
    final DownloadActivity activity;
    int pageWidth;

    DownloadPageChangeListener(DownloadActivity downloadActivity) {
        activity = downloadActivity;
        // The step per tab: for example halfWidth 100 and initialTab 10 give 120, so moving from
        // tab 0 to tab 1 animates the indicator from x 0 to x 120.
        pageWidth = activity.halfWidth + activity.initialTab * 2;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        //页面切换过程中bar左右滑动的动画
        TranslateAnimation animation = new TranslateAnimation(pageWidth * DownloadActivity.currentTab,
                pageWidth * position, 0.0F, 0.0F);
        DownloadActivity.currentTab = position;
        activity.selectTab(DownloadActivity.currentTab);
        // fillAfter keeps the indicator at its end position after the 300 ms animation ends.
        animation.setFillAfter(true);
        animation.setDuration(300L);
        if (activity.leftImage != null)
            activity.leftImage.startAnimation(animation);
        activity.onEmptyStub();
    }
}
