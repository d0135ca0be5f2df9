/*
 * Holds one search result album as twenty-one String fields. Only actors, area, movieId, name,
 * publishDate, tag and year have getters; every field has a setter, so the other fourteen are
 * written but not read back through this class.
 */
package com.belviza.infinitemovies.model;

import com.letv.http.bean.LetvResponse;

/**
 * A search result album (see VideoListParser for the key each field holds).
 */
public class MovieInfoFields implements LetvResponse {
    private static final long serialVersionUID = 1L;

    /**
     * Every field is a String, so values that look numeric, such as year, episodeCount and rating,
     * are kept as text with no parsing or range check; a field stays null until it is set.
     */
    private String actors;
    private String area;
    private String movieId;
    private String name;
    private String publishDate;
    private String tag;
    private String year;
    /**
     * From banner onward the fields are write-only here: banner, cover, director, episodeCount,
     * keyword, language, rating, remark, shareUrl, status, summary, type, updateTime and webUrl.
     */
    private String banner;
    private String cover;
    private String director;
    private String episodeCount;
    private String keyword;
    private String language;
    private String rating;
    private String remark;
    private String shareUrl;
    private String status;
    private String summary;
    private String type;
    private String updateTime;
    private String webUrl;

    /**
     * The getters return the stored references as they are, null included, so callers must handle
     * a missing value.
     */
    public String getActors() {
        return actors;
    }

    public String getArea() {
        return area;
    }

    public String getMovieId() {
        return movieId;
    }

    public String getName() {
        return name;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public String getTag() {
        return tag;
    }

    public String getYear() {
        return year;
    }

    /**
     * The setters assign without checks, so null or empty strings are kept as given and a second
     * call overwrites the first.
     */
    public void setActors(String actors) {
        this.actors = actors;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setDirector(String director) {
        this.director = director;
    }

    public void setEpisodeCount(String episodeCount) {
        this.episodeCount = episodeCount;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setMovieId(String movieId) {
        this.movieId = movieId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPublishDate(String publishDate) {
        this.publishDate = publishDate;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }

    public void setYear(String year) {
        this.year = year;
    }
}
