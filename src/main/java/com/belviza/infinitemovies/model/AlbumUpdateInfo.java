/*
 * Holds one album's update state as AlbumUpdateParser fills it: aid, episodes, nowepisodes and
 * isend, all as strings.
 */
package com.belviza.infinitemovies.model;

import com.letv.http.bean.LetvResponse;

/**
 * An album whose episodes were updated.
 */
public class AlbumUpdateInfo implements LetvResponse {
    private static final long serialVersionUID = 1L;

    private String aid;
    /**
     * Set from optString, so these are empty strings rather than null when a key is missing; only
     * aid has a getter.
     */
    private String episodes;
    private String isend;
    private String nowEpisodes;

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public void setEpisodes(String episodes) {
        this.episodes = episodes;
    }

    public void setIsend(String isend) {
        this.isend = isend;
    }

    public void setNowEpisodes(String nowEpisodes) {
        this.nowEpisodes = nowEpisodes;
    }
}
