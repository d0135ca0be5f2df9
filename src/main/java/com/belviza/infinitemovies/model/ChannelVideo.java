/*
 * Holds one video of a topic album and supplies ItemTextProvider's four values from its own
 * fields: posterUrl as the title, shareUrl as the subType, channelId as the type and playUrl as
 * the number.
 */
package com.belviza.infinitemovies.model;

import com.letv.http.bean.LetvResponse;

/**
 * A video of a topic album list.
 */
public class ChannelVideo extends ItemTextProvider implements LetvResponse {
    private static final long serialVersionUID = 1L;

    /**
     * actors, channelId and subtitle have getters; director, episodeNumber and updateTime are set
     * but never read here.
     */
    private String actors;
    private String channelId;
    private String subtitle;
    private String director;
    private int episodeNumber;
    private String playUrl;
    private String posterUrl;
    private String shareUrl;
    private String title;
    private String updateTime;

    public String getActors() {
        return actors;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setActors(String actors) {
        this.actors = actors;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setDirector(String director) {
        this.director = director;
    }

    public void setEpisodeNumber(int episodeNumber) {
        this.episodeNumber = episodeNumber;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public void setPosterUrl(String posterUrl) {
        this.posterUrl = posterUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Returns the real title, since getTitle is taken by ItemTextProvider and returns posterUrl.
     */
    public String getRawTitle() {
        return title;
    }

    // The item text is built from the rating, isend, vt and nowepisodes values (see AlbumParser).
    @Override
    public String getTitle() {
        // Example: channelId "2" makes buildDefaultSpannableText show posterUrl; with channelId
        // "1", shareUrl "1" and playUrl "30" it shows "30集全", and with shareUrl "0" it shows
        // "更新至30集".
        return posterUrl;
    }

    @Override
    public String getSubType() {
        return shareUrl;
    }

    @Override
    public String getType() {
        return channelId;
    }

    @Override
    public String getNumber() {
        return playUrl;
    }
}
