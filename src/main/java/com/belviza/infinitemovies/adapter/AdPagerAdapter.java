package com.belviza.infinitemovies.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Pages of the home banner. The page count is open-ended so the banner can turn round: page i
 * shows view i modulo the number of views.
 */
public class AdPagerAdapter extends PagerAdapter {
    private ArrayList<View> views;
    // Latest page each view was handed to, so an older page does not take it away from a newer one.
    private final HashMap<View, Integer> latestPositions = new HashMap<>();

    public AdPagerAdapter(ArrayList<View> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        return views.size() == 0 ? 0 : Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = views.get(position % views.size());
        // With few views the same one comes round again: take it out of its old slot first.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
        latestPositions.put(view, position);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Integer latest = latestPositions.get(object);
        if (latest == null || latest == position) {
            container.removeView((View) object);
        }
    }
}
