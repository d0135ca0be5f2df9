/*
 * Carries one recommended entry's fields as nullable strings: the same fields as RecommendBase
 * plus streamUrl, but no list of strings. It extends ItemTextProvider directly rather than
 * RecommendBase. Its four overrides each return one stored field unchanged, but they read
 * different fields from those RecommendBase reads, so the two types give different text for the
 * same data. RecommendGroup holds lists of these.
 */
package com.belviza.infinitemovies.model;

import com.letv.http.bean.LetvResponse;

public class RecommendEntry extends ItemTextProvider implements LetvResponse {

    private static final long serialVersionUID = 440400810797241262L;

    /**
     * Each field stays null until its setter runs; none has a default or a derived value.
     */
    private String name;

    private String aid;

    private String themeId;

    /**
     * playUrl is a single string here, not a list.
     */
    private String playUrl;

    private String display;

    private String subName;

    /**
     * pic and picH are independent; neither getter falls back to the other.
     */
    private String pic;

    private String picH;

    private String vt;

    private String showTime;

    private String rating;

    /**
     * isEnd and rating have plain getters here, unlike in RecommendBase.
     */
    private String isEnd;

    private String episodes;

    private String nowEpisodes;

    /**
     * streamUrl has a setter but no getter of its own; it is read only through the getNumber
     * override.
     */
    private String streamUrl;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    @Override
    public String getTitle() {
        return episodes;
    }
    

    public void setThemeId(String themeId) {
        this.themeId = themeId;
    }

    public String getThemeId() {
        return themeId;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    @Override
    public String getSubType() {
        return nowEpisodes;
    }

    public void setDisplay(String display) {
        this.display = display;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public void setSubName(String subName) {
        this.subName = subName;
    }

    public String getDisplay() {
        return display;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getSubName() {
        return subName;
    }

    public void setPicH(String picH) {
        this.picH = picH;
    }

    public String getPic() {
        return pic;
    }

    public void setVt(String vt) {
        this.vt = vt;
    }

    @Override
    public String getType() {
        return vt;
    }

    public void setShowTime(String showTime) {
        this.showTime = showTime;
    }

    public String getPicH() {
        return picH;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    @Override
    public String getNumber() {
        return streamUrl;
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

    public String getRating() {
        return rating;
    }

    public void setNowEpisodes(String nowEpisodes) {
        this.nowEpisodes = nowEpisodes;
    }

    public String getIsEnd() {
        return isEnd;
    }

    public void setStreamUrl(String streamUrl) {
        this.streamUrl = streamUrl;
    }
}
