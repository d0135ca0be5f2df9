package com.belviza.infinitemovies.model;

import com.letv.http.bean.LetvResponse;

/**
 * The latest episode record of an album (see EpisodeMapParser).
 */
public class MediaSource implements LetvResponse {
    private static final long serialVersionUID = 1L;

    private String format;
    private String size;
    private String url;
    private String quality;

    public String getFormat() {
        return format;
    }

    public String getSize() {
        return size;
    }

    public String getUrl() {
        return url;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public void setQuality(String quality) {
        this.quality = quality;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
