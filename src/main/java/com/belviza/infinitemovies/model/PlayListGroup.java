/*
 * Holds one result page: a total count plus two lists, of EpisodeItem and MovieInfoFields, that
 * start empty and have no setters, so they are filled through the references the getters return or
 * through addMovies.
 */
package com.belviza.infinitemovies.model;

import com.letv.http.bean.LetvResponse;

import java.util.ArrayList;

/**
 * A search result: total, channel tabs and albums.
 */
public class PlayListGroup implements LetvResponse {
    private static final long serialVersionUID = 1L;

    private ArrayList<EpisodeItem> episodes = new ArrayList<EpisodeItem>();
    private ArrayList<MovieInfoFields> movies = new ArrayList<MovieInfoFields>();
    private int total;

    public ArrayList<EpisodeItem> getEpisodes() {
        return episodes;
    }

    public ArrayList<MovieInfoFields> getMovies() {
        return movies;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Appends after the movies already held and keeps their order; a null argument is skipped and
     * duplicates are not removed, so adding the same page twice holds every entry twice.
     */
    public void addMovies(ArrayList<MovieInfoFields> more) {
        if (more != null) {
            movies.addAll(more);
        }
    }
}
