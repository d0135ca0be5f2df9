/*
 * Holds five setter-only lists for the zones of the zone page, each typed to the model class of
 * its zone.
 */
package com.belviza.infinitemovies.model;

import com.letv.http.bean.LetvResponse;

import java.util.List;

/**
 * The zones of the zone page, each in its model class.
 */
public class ListBundle implements LetvResponse {
    private static final long serialVersionUID = 1L;

    /**
     * Each list is stored as the reference passed in and stays null until its setter runs; nothing
     * here reads the lists back.
     */
    private List<RecommendSeries> banners;
    private List<ExtendedModel> entries;
    private List<RecommendFilm> groups;
    private List<RecommendDocumentary> tags;
    private List<RecommendMusic> topics;

    public void setBanners(List<RecommendSeries> banners) {
        this.banners = banners;
    }

    public void setEntries(List<ExtendedModel> entries) {
        this.entries = entries;
    }

    public void setGroups(List<RecommendFilm> groups) {
        this.groups = groups;
    }

    public void setTags(List<RecommendDocumentary> tags) {
        this.tags = tags;
    }

    public void setTopics(List<RecommendMusic> topics) {
        this.topics = topics;
    }
}
