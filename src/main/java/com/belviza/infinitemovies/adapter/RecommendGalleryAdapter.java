/*
 * Feeds a ViewPager a looping row of recommendation images. The constructor builds one image view
 * per item up front, sets its click listener and starts its image load. The pager then asks for
 * pages at very large positions, which are folded back onto those views by index, so the pages are
 * the same few views moved between slots.
 */
package com.belviza.infinitemovies.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belviza.infinitemovies.R;
import com.belviza.infinitemovies.model.RecommendBase;
import com.belviza.infinitemovies.view.EqualRatioImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class RecommendGalleryAdapter extends PagerAdapter {
    private final String TAG = "RecommendGalleryAdapter";
    private List<RecommendBase> items;
    /**
     * Holds one prebuilt view per item, in the same order as items; pages never create new views.
     */
    private ArrayList<EqualRatioImageView> imageViews = new ArrayList<EqualRatioImageView>();
    private int count;
    private LayoutInflater inflater;
    Context context;

    public RecommendGalleryAdapter(Context context, List<RecommendBase> movies) {
        this.context = context;
        inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.items = movies;
        count = movies.size();
        for (int i = 0; i < movies.size(); i++) {
            EqualRatioImageView child = (EqualRatioImageView) EqualRatioImageView.inflate(
                    this.context, R.layout.view_gallary_item, null);
            RecommendBase item = movies.get(i);
            child.setOnClickListener(new GalleryItemClickListener(this, item, i));
            ImageLoader.getInstance().displayImage(movies.get(i).getPic(), child);
            imageViews.add(child);
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Folds the pager position onto an item index, so 5 items and position 12 give index 2.
        // The list must hold at least one item, because the remainder is taken by its size.
        if (position >= items.size()) {
            position = position % items.size();
        }
        if (position < 0) {
            position = -position;
        }
        container.removeView(imageViews.get(position));
    }

    @Override
    public int getCount() {
        // Reports the largest int so the pager can keep scrolling onto further copies of the item
        // views.
        return Integer.MAX_VALUE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (position >= items.size()) {
            position = position % items.size();
        }
        if (position < 0) {
            position = -position;
        }
        EqualRatioImageView child = imageViews.get(position);
        // With few items, the same view may still sit in another slot, and ViewGroup.addView
        // throws if the child already has a parent, so the view is detached first.
        if (child.getParent() != null) {
            ((ViewGroup) child.getParent()).removeView(child);
        }
        container.addView(child, 0);
        return child;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

}
