/*
 * Keeps the home banner's rotation and indicator dots in step with the pager. A user drag pauses
 * rotation, the next idle state resumes it, and each selected page highlights exactly one dot.
 */
package com.belviza.infinitemovies.ui.fragment;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import java.util.ArrayList;

class BannerPageChangeListener implements ViewPager.OnPageChangeListener {
    final RecommendFragment fragment;
    
    @Override
    public void onPageScrollStateChanged(int state) {
        switch (state) {
            case ViewPager.SCROLL_STATE_IDLE: // 空闲状态
                // isLoaded is set only by a drag, so the idle state that follows a programmatic
                // page change does not restart rotation.
                if (fragment.isLoaded) {
                    fragment.startAdRotation();
                    fragment.isLoaded = false;
                }
                break;
            case ViewPager.SCROLL_STATE_DRAGGING: // 拖拽状态
                fragment.isLoaded = true;
                fragment.stopAdRotation();
                break;
            case ViewPager.SCROLL_STATE_SETTLING: // 即将结束拖拽状态
            default:
                break;
        }
    }
    
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {       
        
        if (fragment.bannerContainer != null) {
            fragment.bannerContainer.invalidate();
        } 
    }
    
    @Override
    public void onPageSelected(int index) {
        if (dots != null) {
            int count = dots.size();
            for (int i = 0; i < count; i++) {
                // Pages map to dots by modulo; for example, page 302 with 5 dots selects dot 2 and
                // deselects the others.
                if (i == index % dots.size()) {
                    dots.get(i).setSelected(true);
                } else {
                    dots.get(i).setSelected(false);
                }
            }
        }
    }
    
    private ArrayList<ImageView> dots = null;

    /**
     * items is a raw list that must hold the indicator ImageViews in page order.
     */
    public BannerPageChangeListener(RecommendFragment fragment,ArrayList items) {
        super();
        this.fragment = fragment;
        this.dots = null;
        dots = items;
    }

   
}
