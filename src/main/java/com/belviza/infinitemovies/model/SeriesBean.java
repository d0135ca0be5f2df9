/*
 * Holds a page title and a list of EpisodeInfo that starts empty and has no setter, so entries are
 * added through the reference getEpisodes returns.
 */
package com.belviza.infinitemovies.model;

import com.letv.http.bean.LetvResponse;

import java.util.ArrayList;

/**
 * A channel page: its title and albums.
 */
public class SeriesBean implements LetvResponse {
    private static final long serialVersionUID = 1L;

    private ArrayList<EpisodeInfo> episodes = new ArrayList<EpisodeInfo>();
    private String title;

    public ArrayList<EpisodeInfo> getEpisodes() {
        return episodes;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
