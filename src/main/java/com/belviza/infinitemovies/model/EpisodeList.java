/*
 * Wraps a list of VideoItem episodes as a response type; the list is stored and returned as the
 * same object, so callers share it, and it stays null until set.
 */
package com.belviza.infinitemovies.model;

import java.util.ArrayList;

import com.letv.http.bean.LetvResponse;

public class EpisodeList implements LetvResponse {

    private static final long serialVersionUID = 1L;

    private ArrayList<VideoItem> episodes;

    public ArrayList<VideoItem> getEpisodes() {
        return episodes;
    }

    public void setEpisodes(ArrayList<VideoItem> episodes) {
        this.episodes = episodes;
    }
}
