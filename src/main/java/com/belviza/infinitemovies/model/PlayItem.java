package com.belviza.infinitemovies.model;

import com.letv.http.bean.LetvResponse;

/**
 * Something to play, by its name and url.
 */
public class PlayItem implements LetvResponse {
    private static final long serialVersionUID = 1L;

    private String name;
    private String playUrl;

    public void setName(String name) {
        this.name = name;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }
}
