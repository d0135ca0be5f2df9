/*
 * Carries the fields of one recommended item as nullable strings plus a list of strings, all set
 * and read through plain accessors. It extends ItemTextProvider, and its four overrides (getTitle,
 * getSubType, getType, getNumber) each return one stored field unchanged, with no formatting or
 * fallback. RecommendFilm, RecommendSeries, RecommendMusic and RecommendDocumentary extend it
 * without adding fields.
 */
package com.belviza.infinitemovies.model;

import java.util.ArrayList;

import com.letv.http.bean.LetvResponse;

public class RecommendBase extends ItemTextProvider implements LetvResponse {
    private static final long serialVersionUID = 6385379063637809925L;

    /**
     * No field has a default or is derived from another; each stays null until its setter runs.
     */
    private String name;

    private String aid;

    private String themeId;

    private String playUrl;

    private String display;

    private String subName;

    private String pic;

    /**
     * pic and picH are separate values; neither getter falls back to the other when one is null.
     */
    private String picH;

    private String vt;

    private String showTime;

    private String rating;

    private String isEnd;

    /**
     * episodes and nowEpisodes are kept as strings, so nothing here parses or compares them as
     * counts.
     */
    private String episodes;

    private String nowEpisodes;

    /**
     * The list given to setStreams is stored and returned as the same object, not copied.
     */
    private ArrayList<String> streams;

    public ArrayList<String> getStreams() {
        return streams;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStreams(ArrayList<String> streams) {
        this.streams = streams;
    }

    public String getName() {
        return name;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    @Override
    public String getTitle() {
        return rating;
    }

    public void setThemeId(String themeId) {
        this.themeId = themeId;
    }

    public String getAid() {
        return aid;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    @Override
    public String getSubType() {
        return isEnd;
    }

    public void setSubName(String subName) {
        this.subName = subName;
    }

    public String getThemeId() {
        return themeId;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public void setVt(String vt) {
        this.vt = vt;
    }

    public String getSubName() {
        return subName;
    }

    public void setShowTime(String showTime) {
        this.showTime = showTime;
    }

    public String getPic() {
        return pic;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    @Override
    public String getType() {
        return vt;
    }

    public void setIsEnd(String isEnd) {
        this.isEnd = isEnd;
    }

    public String getShowTime() {
        return showTime;
    }

    public void setEpisodes(String episodes) {
        this.episodes = episodes;
    }

    @Override
    public String getNumber() {
        return nowEpisodes;
    }

    public void setNowEpisodes(String nowEpisodes) {
        this.nowEpisodes = nowEpisodes;
    }

    public String getEpisodes() {
        return episodes;
    }

    public void setDisplay(String display) {
        this.display = display;
    }

    public String getDisplay() {
        return display;
    }

    public void setPicH(String picH) {
        this.picH = picH;
    }

    public String getPicH() {
        return picH;
    }

    @Override
    public String toString() {
        // Prints every field, using lower-case keys such as themeid and playurl rather than the
        // field names; the streams list prints through ArrayList.toString.
        return "RecommendBase [name=" + name + ", aid=" + aid + ", themeid="
                + themeId + ", playurl=" + playUrl + ", display=" + display
                + ", subname=" + subName + ", pic=" + pic + ", pich=" + picH
                + ", vt=" + vt + ", showtime=" + showTime + ", rating="
                + rating + ", isend=" + isEnd + ", episodes=" + episodes
                + ", nowepisodes=" + nowEpisodes + ", streams=" + streams + "]";
    }
}
