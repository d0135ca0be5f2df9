/*
 * Supplies the tabs of a program detail page, a summary tab, an episode tab and a related tab, all
 * built from one ProgramDetail. The tab list is fixed in the constructor, and getItem picks the
 * fragment by matching the tab's title, so the titles and those literals must stay in step. The
 * episode fragment is created once and kept, so refreshEpisodes reaches the same instance the
 * pager shows.
 */
package com.belviza.infinitemovies.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.belviza.infinitemovies.model.PlayEntry;
import com.belviza.infinitemovies.model.ProgramDetail;
import com.belviza.infinitemovies.ui.fragment.AlbumGridFragment;
import com.belviza.infinitemovies.ui.fragment.EpisodeFragment;
import com.belviza.infinitemovies.ui.fragment.SummaryFragment;

import java.util.ArrayList;
import java.util.List;

public class DetailPagerAdapter extends FragmentPagerAdapter {

    /**
     * Tab titles in display order; getCount and getItem both read this list.
     */
    private List<String> titles;
    private Context context;
    private Fragment episodeFragment;
    private ProgramDetail movie;

    public DetailPagerAdapter(FragmentManager fm, Context context, ProgramDetail item,
                              PlayEntry playEntry) {
        super(fm);
        this.context = context;
        movie = item;
        titles = new ArrayList<String>();
        titles.add("简介");
        // A keywords value of "2" drops the episode tab, so titles become summary and related and
        // getCount returns 2 instead of 3.
        if (!item.getKeywords().equals("2")) {
            titles.add("剧集");
            episodeFragment = Fragment.instantiate(context,
                    EpisodeFragment.class.getName());
        }
        titles.add("相关");

    }

    public String getTitle(int position) {
        return titles.get(position);
    }

    /**
     * The instanceof check also covers the case with no episode tab, where episodeFragment is
     * null. Failures from refreshData are only printed.
     */
    public void refreshEpisodes() {
        if (episodeFragment instanceof EpisodeFragment) {
            EpisodeFragment ef = (EpisodeFragment) episodeFragment;
            try {
                ef.refreshData();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        if (titles.get(position).equals("相关")) {
            fragment = Fragment.instantiate(context,
                    AlbumGridFragment.class.getName());
            Bundle bundle = new Bundle();
            // The related grid receives the publisher, title and year under the keys aid, src and
            // cid.
            bundle.putString("aid", movie.getPublisher());
            bundle.putString("src", movie.getTitle());
            bundle.putString("cid", movie.getYear());
            fragment.setArguments(bundle);
        } else if (titles.get(position).equals("剧集")) {
            fragment = episodeFragment;
        } else if (titles.get(position).equals("简介")) {
            fragment = Fragment.instantiate(context,
                    SummaryFragment.class.getName());
        }
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return getTitle(position);
    }
}
