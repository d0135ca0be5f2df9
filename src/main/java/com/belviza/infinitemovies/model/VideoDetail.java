/*
 * Gathers data for one video: text fields, images, a channel, the VideoItem playlist,
 * LocalVideoEpisode infos, actor and tag lists, a PlayEntry, and album and source ids. Three
 * constructors fill it: one builds from a PlayEntry and a playlist, and two build from a
 * ProgramDetail, with the shorter passing a null PlayEntry to the longer. Fields the chosen
 * constructor does not set stay null and vip stays false. List fields are stored as the caller's
 * own objects.
 */
package com.belviza.infinitemovies.model;

import java.util.ArrayList;

import com.letv.http.bean.LetvResponse;

public class VideoDetail implements LetvResponse {

    private static final long serialVersionUID = 1L;

    private String title;

    private String showName;

    /**
     * vip is a primitive that getVip boxes, so it returns false rather than null when never set.
     */
    private boolean vip;

    private String coverUrl;

    private String pic;

    private String channel;

    /**
     * playlist starts empty, but each constructor that takes a PlayEntry or ProgramDetail
     * overwrites it with the list it receives, which may be null.
     */
    private ArrayList<VideoItem> playlist = new ArrayList<VideoItem>();

    private ArrayList<LocalVideoEpisode> episodeInfos;

    private ArrayList<String> actorList;

    private ArrayList<String> tagList;

    private String videoType;

    private PlayEntry playInfo;

    private String albumId;

    private String sourceId;

    private String sourceName;

    private String lang;

    private String description;

    public VideoDetail() {

    }

    /**
     * info must be non-null because its getters are called directly; title, showName, lang,
     * description, sourceId and the episode, actor and tag lists stay null.
     */
    public VideoDetail(PlayEntry info, ArrayList<VideoItem> playlist,
            String albumId) {
        this.playInfo = info;
        this.channel = info.getCid();
        this.pic = info.getVid();
        this.coverUrl = info.getTitle();
        this.videoType = info.getSite();
        this.playlist = playlist;
        this.albumId = albumId;
        this.sourceName = info.getPlayType();
    }

    public VideoDetail(ProgramDetail detail, String channel, String albumId) {
        // Passes null for the PlayEntry, so getPlayInfo returns null for objects built this way
        // until setPlayInfo runs.
        this(detail, channel, null, albumId);
    }

    /**
     * detail must be non-null, but info may be null and is stored as given; channel and albumId
     * come from the arguments rather than from detail. title, sourceId and the episode, actor and
     * tag lists are left null.
     */
    public VideoDetail(ProgramDetail detail, String channel, PlayEntry info,
            String albumId) {
        this.coverUrl = detail.getShortTitle();
        this.videoType = detail.getPublisher();
        this.playlist = detail.getEpisodes();
        this.channel = channel;
        this.pic = detail.getTag();
        this.playInfo = info;
        this.albumId = albumId;
        this.sourceName = detail.getKeywords();
        this.lang = detail.getCover();
        // showName and description go through their setters while the other fields are assigned
        // directly; both paths store the value unchanged.
        setShowName(detail.getYear());
        setDescription(detail.getRemark());
    }

    public String getShowName() {
        return showName;
    }

    public void setPlayInfo(PlayEntry info) {
        playInfo = info;
    }

    public void setVip(Boolean vip) {
        this.vip = vip;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public void setEpisodeInfos(ArrayList<LocalVideoEpisode> episodeInfos) {
        this.episodeInfos = episodeInfos;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPlaylist(ArrayList<VideoItem> playlist) {
        this.playlist = playlist;
    }

    public ArrayList<LocalVideoEpisode> getEpisodeInfos() {
        return episodeInfos;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setActorList(ArrayList<String> actorList) {
        this.actorList = actorList;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setTagList(ArrayList<String> tagList) {
        this.tagList = tagList;
    }

    /** The album's episode orders, as the detail and history screens pass them. */
    public void setChannel(ArrayList<String> tagList) {
        setTagList(tagList);
    }

    public String getChannel() {
        return channel;
    }

    public void setVideoType(String videoType) {
        this.videoType = videoType;
    }

    public ArrayList<VideoItem> getPlaylist() {
        return playlist;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getVideoType() {
        return videoType;
    }

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    public String getPic() {
        return pic;
    }

    public void setSourceName(String name) {
        this.sourceName = name;
    }

    public PlayEntry getPlayInfo() {
        return playInfo;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public String getAlbumId() {
        return albumId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public String getSourceName() {
        return sourceName;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Boolean getVip() {
        return vip;
    }

    public String getLang() {
        return lang;
    }

    public String getSourceId() {
        return sourceId;
    }

    public ArrayList<String> getActorList() {
        return actorList;
    }

    public ArrayList<String> getTagList() {
        return tagList;
    }

    public String getDescription() {
        return description;
    }

}
