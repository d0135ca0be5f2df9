/*
 * PagerAdapter over a list of prebuilt views, where each view serves as its own page key.
 * instantiateItem attaches views.get(position) and returns it, isViewFromObject compares by
 * identity, and destroyItem detaches the view. No state is saved or restored.
 */
package com.qihoo.gamead;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {
    public List views = new ArrayList();
    
    /**
     * Null views are skipped. After the adapter is attached, adding a view changes getCount, so
     * notifyDataSetChanged must be called or ViewPager throws.
     */
    public void addView(View view) {
        if (view != null) {
            views.add(view);
        }
    }

    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((View) views.get(position));
    }

    public void finishUpdate(View view) {
    }

    public int getCount() {
        return views.size();
    }

    public Object instantiateItem(View container, int position) {
        ((ViewPager) container).addView((View) views.get(position), 0);
        return views.get(position);
    }

    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public void restoreState(Parcelable parcelable, ClassLoader classloader) {
    }

    public Parcelable saveState() {
        return null;
    }

    public void startUpdate(View view) {
    }
}
