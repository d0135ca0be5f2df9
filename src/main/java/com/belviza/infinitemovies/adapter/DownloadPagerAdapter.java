/*
 * Hands a fixed list of ready-made fragments to a ViewPager. Page i is fragments.get(i), and the
 * page count is the list size.
 */
package com.belviza.infinitemovies.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * Pages of the download screen, one fragment each.
 */
public class DownloadPagerAdapter extends FragmentPagerAdapter {
    private ArrayList<Fragment> fragments;

    public DownloadPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls getItem only when its manager has no fragment for that
        // position. The instance from the list is then added as it is.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
