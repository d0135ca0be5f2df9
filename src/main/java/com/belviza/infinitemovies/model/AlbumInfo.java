package com.belviza.infinitemovies.model;

import com.letv.http.bean.LetvResponse;

/**
 * An album of the sync answer.
 */
public class AlbumInfo implements LetvResponse {
    private static final long serialVersionUID = 1L;

    private String aid;
    private String latestEpisodes;

    public String getAid() {
        return aid;
    }

    public String getLatestEpisodes() {
        return latestEpisodes;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public void setLatestEpisodes(String latestEpisodes) {
        this.latestEpisodes = latestEpisodes;
    }
}
