/*
 * Shows the live categories as pager tabs. onCreate wraps the layout in a load layout and calls
 * loadCategories, which shows loading and starts a ListRequest with this activity as listener.
 * Success builds a pager adapter over the returned groups and binds the tab strip to it. Failure,
 * or a result without groups, shows the error state with a retry callback that runs loadCategories
 * again.
 */
package com.belviza.infinitemovies.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;

import com.belviza.infinitemovies.R;
import com.belviza.infinitemovies.model.CategoryGroup;
import com.belviza.infinitemovies.model.CategoryList;
import com.belviza.infinitemovies.request.ListRequest;
import com.belviza.infinitemovies.request.RequestListener;
import com.belviza.infinitemovies.ui.fragment.LiveInfoFragment;
import com.belviza.infinitemovies.util.UiUtil;
import com.belviza.infinitemovies.view.PagerSlidingTabStrip;
import com.belviza.infinitemovies.view.PublicLoadLayout;
import com.belviza.infinitemovies.view.RetryCallback;

import java.util.ArrayList;

/**
 * The live TV page. It loads the live categories (ListRequest), then shows one tab per category,
 * each a LiveInfoFragment with that category's channels. A failed load shows the retry view.
 */
public class LiveActivity extends ActionBarActivity implements RequestListener<CategoryList> {
    private PublicLoadLayout loadLayout;
    private ViewPager pager;
    private PagerSlidingTabStrip tabStrip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content is wrapped in the load layout, so views are found through it.
        loadLayout = UiUtil.createLoadLayout(this, R.layout.activity_live);
        setContentView(loadLayout);
        getSupportActionBar().setTitle(R.string.live_page_title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        pager = (ViewPager) loadLayout.findViewById(R.id.live_pager);
        tabStrip = (PagerSlidingTabStrip) loadLayout.findViewById(R.id.live_tabs);
        loadCategories();
    }

    private void loadCategories() {
        loadLayout.showLoading(false);
        ListRequest request = new ListRequest(this);
        request.setListener(this);
        request.start();
    }

    @Override
    public void onPreRequest() {
    }

    @Override
    public boolean onRequestFailed() {
        loadLayout.showErrorState(false, false);
        // Retry repeats the whole load, starting from the loading state.
        loadLayout.setmRefreshData(new RetryCallback() {
            @Override
            public void onRetry() {
                loadCategories();
            }
        });
        return false;
    }

    /**
     * RegionListParser keeps each category's identifier as its name and its Chinese name as its
     * id.
     */
    @Override
    public void onRequestSuccess(int pageIndex, CategoryList data) {
        // A null or empty result is handled as a failure, so the user gets the retry view instead
        // of an empty pager.
        if (data == null || data.getGroups() == null || data.getGroups().isEmpty()) {
            onRequestFailed();
            return;
        }
        // Final so the anonymous adapter below can use it.
        final ArrayList<CategoryGroup> groups = data.getGroups();
        // Each successful load sets a new adapter over this result's groups.
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // FragmentPagerAdapter calls getItem only when no fragment exists yet for the
                // position; the category travels in the arguments.
                LiveInfoFragment fragment = new LiveInfoFragment();
                Bundle args = new Bundle();
                args.putString(LiveInfoFragment.identifierKey, groups.get(position).getCategoryName());
                args.putString(LiveInfoFragment.chineseNameKey, groups.get(position).getCategoryId());
                fragment.setArguments(args);
                return fragment;
            }

            @Override
            public int getCount() {
                return groups.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // The tab title uses the same value passed under chineseNameKey.
                return groups.get(position).getCategoryId();
            }
        });
        // The tab strip is bound after the adapter is set so it can read the page titles.
        tabStrip.setViewPager(pager);
        loadLayout.showContent();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
