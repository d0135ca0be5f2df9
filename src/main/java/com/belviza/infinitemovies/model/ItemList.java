package com.belviza.infinitemovies.model;

import com.letv.http.bean.LetvResponse;

import java.util.ArrayList;

/**
 * The latest episode records of favourite albums.
 */
public class ItemList implements LetvResponse {
    private static final long serialVersionUID = 1L;

    private ArrayList<MediaSource> episodes = new ArrayList<MediaSource>();

    public ArrayList<MediaSource> getEpisodes() {
        return episodes;
    }

    public void addItem(MediaSource item) {
        episodes.add(item);
    }
}
