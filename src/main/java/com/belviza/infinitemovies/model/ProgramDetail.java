/*
 * Holds an album's detail as plain fields filled through setters and read through getters, with no
 * checks or conversion: values such as duration, year and episodeTotal stay strings, and only
 * score is a float. The three lists (episodes, videoList, tags) start empty, while the two
 * site-group objects, config and playInfo, start null. Site and tag are one field, so setSite and
 * setTag overwrite each other, and getSite and getTag always return the same value.
 */
package com.belviza.infinitemovies.model;

import com.letv.http.bean.LetvResponse;

import java.util.ArrayList;

/**
 * The detail of an album as the detail screens read it: names, category, score, cover, the episodes
 * and the site groups (config, playInfo).
 */
public class ProgramDetail implements LetvResponse {
    private static final long serialVersionUID = 1L;

    private String actors;
    private String alias;
    private String category;
    /**
     * Null until setConfig runs, unlike the list fields, so any reader must check it before use;
     * playInfo follows the same rule.
     */
    private SeriesGroups config;
    private String cover;
    private String desc;
    private String duration;
    private String episodeTotal;
    /**
     * Starts as an empty list, so an album with no episodes still returns a list;
     * setEpisodes(null) would make getEpisodes return null.
     */
    private ArrayList<VideoItem> episodes = new ArrayList<VideoItem>();
    private String keywords;
    private String language;
    private String name;
    private SeriesGroup playInfo;
    private String publisher;
    private String quality;
    private String remark;
    /**
     * Reads 0.0 when no score was set, so an unscored album and one scored zero cannot be told
     * apart.
     */
    private float score;
    private String season;
    private String shortTitle;
    private String source;
    private String status;
    private String tag;
    /**
     * Same rule as episodes: empty at first, and replaced as a whole by setTags.
     */
    private ArrayList<String> tags = new ArrayList<String>();
    private String title;
    private String trailer;
    private String updateTime;
    private String url;
    /**
     * Starts empty like episodes and is replaced as a whole by setVideoList.
     */
    private ArrayList<VideoItem> videoList = new ArrayList<VideoItem>();
    private String videoType;
    private String year;
    private String series;

    public String getActors() {
        return actors;
    }

    public String getAlias() {
        return alias;
    }

    public String getCategory() {
        return category;
    }

    public SeriesGroups getConfig() {
        return config;
    }

    public String getCover() {
        return cover;
    }

    public String getDesc() {
        return desc;
    }

    public String getDuration() {
        return duration;
    }

    public String getEpisodeTotal() {
        return episodeTotal;
    }

    public ArrayList<VideoItem> getEpisodes() {
        return episodes;
    }

    public String getKeywords() {
        return keywords;
    }

    public String getLanguage() {
        return language;
    }

    public String getName() {
        return name;
    }

    public SeriesGroup getPlayInfo() {
        return playInfo;
    }

    public String getPublisher() {
        return publisher;
    }

    public String getQuality() {
        return quality;
    }

    public String getRemark() {
        return remark;
    }

    public float getScore() {
        return score;
    }

    public String getSeason() {
        return season;
    }

    public String getShortTitle() {
        return shortTitle;
    }

    // The site is the tag: WebsiteTask switches the source with setTag only.
    public String getSite() {
        return tag;
    }

    public String getSource() {
        return source;
    }

    public String getStatus() {
        return status;
    }

    public String getTag() {
        return tag;
    }

    // The porders of the album's episodes, in order: the player's episode list.
    public ArrayList<String> getTags() {
        return tags;
    }

    public String getTitle() {
        return title;
    }

    public String getTrailer() {
        return trailer;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getUrl() {
        return url;
    }

    public ArrayList<VideoItem> getVideoList() {
        return videoList;
    }

    public String getVideoType() {
        return videoType;
    }

    public String getYear() {
        return year;
    }

    public void setActors(String actors) {
        this.actors = actors;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setConfig(SeriesGroups config) {
        this.config = config;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setEpisodeTotal(String episodeTotal) {
        this.episodeTotal = episodeTotal;
    }

    /**
     * Stores the caller's list itself, not a copy, so later edits to that list show through
     * getEpisodes.
     */
    public void setEpisodes(ArrayList<VideoItem> episodes) {
        this.episodes = episodes;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPlayInfo(SeriesGroup playInfo) {
        this.playInfo = playInfo;
    }

    public void setPublisher(String publisher) {
        this.publisher = publisher;
    }

    public void setQuality(String quality) {
        this.quality = quality;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public void setSeason(String season) {
        this.season = season;
    }

    public void setSeries(String series) {
        this.series = series;
    }

    public void setShortTitle(String shortTitle) {
        this.shortTitle = shortTitle;
    }

    /**
     * Writes tag, the field setTag also writes, so the later of the two calls decides what getSite
     * and getTag return; for example, setTag("a") then setSite("b") leaves both getters returning
     * "b".
     */
    public void setSite(String site) {
        this.tag = site;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * Stores the given reference; an empty list gives the player no episodes to list, and a null
     * one makes getTags return null.
     */
    public void setTags(ArrayList<String> tags) {
        this.tags = tags;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTrailer(String trailer) {
        this.trailer = trailer;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Replaces the list reference without copying, as setEpisodes does.
     */
    public void setVideoList(ArrayList<VideoItem> videoList) {
        this.videoList = videoList;
    }

    public void setVideoType(String videoType) {
        this.videoType = videoType;
    }

    public void setYear(String year) {
        this.year = year;
    }
}
