/*
 * Builds the home tab fragments on demand and takes the tab count and titles from the
 * main_tab_titles string array. getItem maps positions 0, 1 and 2 to their own fragments and every
 * other position to a RankFragment. An array longer than four entries would therefore repeat the
 * rank tab.
 */
package com.belviza.infinitemovies.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.belviza.infinitemovies.R;
import com.belviza.infinitemovies.ui.fragment.NativeAdHolder;
import com.belviza.infinitemovies.ui.fragment.RankFragment;
import com.belviza.infinitemovies.ui.fragment.RecommendFragment;
import com.belviza.infinitemovies.ui.fragment.TopicFragment;

/**
 * The four tabs of the home screen, in the order of MainActivity.tabName: recommend, channel,
 * topic, rank.
 */
public class MainPagerAdapter extends FragmentPagerAdapter {
    private final String[] titles;

    public MainPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        // The titles are read once, here. getCount and getPageTitle both use this array, so its
        // length fixes the number of tabs.
        titles = context.getResources().getStringArray(R.array.main_tab_titles);
    }

    @Override
    public Fragment getItem(int position) {
        // A new fragment is built on each call. FragmentPagerAdapter makes that call only when no
        // fragment for the position is attached yet.
        switch (position) {
            case 0:
                return new RecommendFragment();
            case 1:
                return NativeAdHolder.newInstance(position);
            case 2:
                return TopicFragment.newInstance(position);
            default:
                return RankFragment.newInstance(position);
        }
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
