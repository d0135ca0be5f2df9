/*
 * Pairs an album id and its current episode, both strings, with an int num that is 0 until setNum
 * runs; no value is checked, so empty or non-numeric ids pass through unchanged.
 */
package com.belviza.infinitemovies.model;

import com.letv.http.bean.LetvResponse;

/**
 * An album sent in a sync.
 */
public class SyncAlbum implements LetvResponse {
    private static final long serialVersionUID = 1L;

    private String aid;
    private String nowEpisodes;
    private int num;

    public String getAid() {
        return aid;
    }

    public String getNowEpisodes() {
        return nowEpisodes;
    }

    public int getNum() {
        return num;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public void setNowEpisodes(String nowEpisodes) {
        this.nowEpisodes = nowEpisodes;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
