/*
 * Holds one episode as strings set and read one by one, and several getters return another field's
 * value, so one stored field serves two names. Because of that sharing, setActors also changes
 * getName, setYear changes getPorder, setDirector changes getMid, setTag changes both getGvid and
 * getGlobalVid, setCover changes getCloudId and setScore changes getVid. Changing a field for one
 * meaning therefore changes the other meaning as well, and nothing checks or converts any value.
 */
package com.belviza.infinitemovies.model;

import com.letv.http.bean.LetvResponse;

/**
 * An episode of an album. SiteEpisodeParser keeps name in actors, porder in year, mid in director,
 * globalVid in tag, cloudId in cover and vid in score; the player reads them by those names
 * (getName, getPorder, getMid, getGvid, getGlobalVid, getCloudId, getVid).
 */
public class VideoItem implements LetvResponse {
    private static final long serialVersionUID = 1L;

    private String actors;
    private String area;
    private String cover;
    private String director;
    private String episodeId;
    private String id;
    private String index;
    private String language;
    private String letvMid;
    private String poster;
    private String siteOrder;
    private String snifferUrl;
    private String source;
    private String supportedCodes;
    private String tag;
    private String type;
    private String url;
    private String year;
    private int count;
    private String score;

    public String getActors() {
        return actors;
    }

    public String getArea() {
        return area;
    }

    public String getCover() {
        return cover;
    }

    public String getDirector() {
        return director;
    }

    public String getEpisodeId() {
        return episodeId;
    }

    public String getId() {
        return id;
    }

    public String getIndex() {
        return index;
    }

    public String getLanguage() {
        return language;
    }

    public String getLetvMid() {
        return letvMid;
    }

    public String getPoster() {
        return poster;
    }

    public String getSiteOrder() {
        return siteOrder;
    }

    public String getSnifferUrl() {
        return snifferUrl;
    }

    public String getSource() {
        return source;
    }

    public String getSupportedCodes() {
        return supportedCodes;
    }

    public String getTag() {
        return tag;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getYear() {
        return year;
    }

    public void setActors(String actors) {
        this.actors = actors;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setDirector(String director) {
        this.director = director;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setLetvMid(String letvMid) {
        this.letvMid = letvMid;
    }

    public void setPoster(String poster) {
        this.poster = poster;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setSnifferUrl(String snifferUrl) {
        this.snifferUrl = snifferUrl;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setYear(String year) {
        this.year = year;
    }

    /**
     * There is no setName; the name arrives through setActors, so anything that sets actors also
     * sets the episode name.
     */
    public String getName() {
        return actors;
    }

    /**
     * Returns the raw string setYear stored, without parsing; ordering episodes by it as text puts
     * "10" before "9".
     */
    public String getPorder() {
        return year;
    }

    /**
     * Returns director as stored, null until setDirector runs.
     */
    public String getMid() {
        return director;
    }

    /**
     * Reads the same field as getGlobalVid, so the two always return the same value.
     */
    public String getGvid() {
        return tag;
    }

    public String getGlobalVid() {
        return tag;
    }

    /**
     * There is no separate cloud id field; this returns whatever setCover last stored.
     */
    public String getCloudId() {
        return cover;
    }

    /**
     * Reads score, a String here, so the id keeps whatever text it was set with, leading zeros
     * included.
     */
    public String getVid() {
        return score;
    }
}
