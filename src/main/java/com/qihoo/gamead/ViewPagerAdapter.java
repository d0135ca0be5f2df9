package com.qihoo.gamead;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {
    public List views = new ArrayList();
    
    public void addView(View view) {
        if (view != null) {
            views.add(view);
        }
    }

    public void destroyItem(View view, int i, Object obj) {
        ((ViewPager) view).removeView((View) views.get(i));
    }

    public void finishUpdate(View view) {
    }

    public int getCount() {
        return views.size();
    }

    public Object instantiateItem(View view, int i) {
        ((ViewPager) view).addView((View) views.get(i), 0);
        return views.get(i);
    }

    public boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }

    public void restoreState(Parcelable parcelable, ClassLoader classloader) {
    }

    public Parcelable saveState() {
        return null;
    }

    public void startUpdate(View view) {
    }
}
