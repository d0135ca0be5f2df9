package com.belviza.infinitemovies.model;

import com.letv.http.bean.LetvResponse;

/**
 * A filter value of a channel page: its name (quality), id (format) and the filter it belongs to
 * (size); or the latest episode record of an album (see EpisodeMapParser).
 */
public class StreamUrl implements LetvResponse {
    private static final long serialVersionUID = 1L;

    private String format;
    private String quality;
    private String size;
    private String url;

    public String getFormat() {
        return format;
    }

    public String getQuality() {
        return quality;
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

    public StreamUrl() {
    }

    public StreamUrl(String quality, String format, String size) {
        this.quality = quality;
        this.format = format;
        this.size = size;
    }
}
