/*
 * Bundles three independent lists from a recommendation response: topics, movies as RecommendBase
 * items, and ProgramGroup groups. Each list is stored and returned as the same object and stays
 * null until its setter runs.
 */
package com.belviza.infinitemovies.model;

import java.util.ArrayList;

import com.letv.http.bean.LetvResponse;

public class RecommendResult implements LetvResponse{

    private ArrayList<RecommendTopic> topics;

    private ArrayList<RecommendBase> movies;

    private ArrayList<ProgramGroup> groups;

    public ArrayList<ProgramGroup> getGroups() {
        return groups;
    }

    public void setGroups(ArrayList<ProgramGroup> groups) {
        this.groups = groups;
    }

    public ArrayList<RecommendBase> getMovies() {
        return movies;
    }

    public void setMovies(ArrayList<RecommendBase> entries) {
        this.movies = entries;
    }

    public ArrayList<RecommendTopic> getTopics() {
        return topics;
    }

    public void setTopics(ArrayList<RecommendTopic> topics) {
        this.topics = topics;
    }

}
