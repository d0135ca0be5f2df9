/*
 * Holds four strings read back through getters: aid, isend, latestEpisodes and nowEpisodes. The
 * episode counts stay strings, so comparing latest against current needs parsing by the caller,
 * and nothing here checks that they are numbers or that isend holds any fixed set of values.
 */
package com.belviza.infinitemovies.model;

import com.letv.http.bean.LetvResponse;

/**
 * A favourite album as the sync reads it.
 */
public class SubscribedAlbum implements LetvResponse {
    private static final long serialVersionUID = 1L;

    private String aid;
    private String isend;
    private String latestEpisodes;
    private String nowEpisodes;

    public String getAid() {
        return aid;
    }

    public String getIsend() {
        return isend;
    }

    public String getLatestEpisodes() {
        return latestEpisodes;
    }

    public String getNowEpisodes() {
        return nowEpisodes;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public void setIsend(String isend) {
        this.isend = isend;
    }

    public void setLatestEpisodes(String latestEpisodes) {
        this.latestEpisodes = latestEpisodes;
    }

    public void setNowEpisodes(String nowEpisodes) {
        this.nowEpisodes = nowEpisodes;
    }
}
