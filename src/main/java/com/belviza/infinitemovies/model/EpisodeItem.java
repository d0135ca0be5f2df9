/*
 * Holds a title, a url and a thumbnail; only title and url can be read back.
 */
package com.belviza.infinitemovies.model;

import com.letv.http.bean.LetvResponse;

/**
 * A channel tab of the search result: name, count and vt.
 */
public class EpisodeItem implements LetvResponse {
    private static final long serialVersionUID = 1L;

    private String title;
    private String url;
    private String thumbnail;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    /**
     * The thumbnail is stored, but nothing here returns it.
     */
    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
