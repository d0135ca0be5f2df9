/*
 * Accumulates StreamUrl episode records in the order they are added.
 */
package com.belviza.infinitemovies.model;

import com.letv.http.bean.LetvResponse;

import java.util.ArrayList;

/**
 * The latest episode records of favourite albums.
 */
public class ItemList implements LetvResponse {
    private static final long serialVersionUID = 1L;

    /**
     * Never null; addItem and the live list from getEpisodes both change the same list.
     */
    private ArrayList<StreamUrl> episodes = new ArrayList<StreamUrl>();

    public ArrayList<StreamUrl> getEpisodes() {
        return episodes;
    }

    public void addItem(StreamUrl item) {
        episodes.add(item);
    }
}
