/*
 * One feed cell, mostly string fields set one by one, plus two ints: type and currentShowIndex.
 * The one derived value is getEpisodeInfoInString, which builds the cell's episode label from
 * isend, episodes and nowepisodes.
 */
package com.belviza.infinitemovies.bean;

import android.text.TextUtils;

import com.letv.http.bean.LetvResponse;

/**
 * One cell of a feed section.
 */
public class FeedDetail implements LetvResponse {
    private static final long serialVersionUID = 1L;

    private String aid;
    private String categoryname;
    private String cornerColor;
    private String cornerTitle;
    /**
     * An int, so it is 0 until setCurrentShowIndex runs.
     */
    private int currentShowIndex;
    private String description;
    private String display;
    private String episodes;
    /**
     * Stored as given. getEpisodeInfoInString does not return this field; it builds its label from
     * isend, episodes and nowepisodes.
     */
    private String eposidesInfo;
    private String info;
    private String isend;
    private String name;
    private String nowepisodes;
    private String pic;
    private String pich;
    private String picsize;
    private String playcount;
    private String playurl;
    private String rating;
    private String recid;
    private String recname;
    private String showtime;
    private String subname;
    private String themeid;
    /**
     * An int, unlike vt and most other fields, so an unset type reads as 0.
     */
    private int type;
    private String vt;

    public void setAid(String aid) {
        this.aid = aid;
    }

    public void setCategoryname(String categoryname) {
        this.categoryname = categoryname;
    }

    public void setCornerColor(String cornerColor) {
        this.cornerColor = cornerColor;
    }

    public void setCornerTitle(String cornerTitle) {
        this.cornerTitle = cornerTitle;
    }

    public void setCurrentShowIndex(int currentShowIndex) {
        this.currentShowIndex = currentShowIndex;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDisplay(String display) {
        this.display = display;
    }

    public void setEpisodes(String episodes) {
        this.episodes = episodes;
    }

    public void setEposidesInfo(String eposidesInfo) {
        this.eposidesInfo = eposidesInfo;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setIsend(String isend) {
        this.isend = isend;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNowepisodes(String nowepisodes) {
        this.nowepisodes = nowepisodes;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setPich(String pich) {
        this.pich = pich;
    }

    public void setPicsize(String picsize) {
        this.picsize = picsize;
    }

    public void setPlaycount(String playcount) {
        this.playcount = playcount;
    }

    public void setPlayurl(String playurl) {
        this.playurl = playurl;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public void setRecid(String recid) {
        this.recid = recid;
    }

    public void setRecname(String recname) {
        this.recname = recname;
    }

    public void setShowtime(String showtime) {
        this.showtime = showtime;
    }

    public void setSubname(String subname) {
        this.subname = subname;
    }

    public void setThemeid(String themeid) {
        this.themeid = themeid;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setVt(String vt) {
        this.vt = vt;
    }

    /**
     * The episode text of the cell: "N集全" for a finished album, "更新至N集" while it runs, empty
     * when the cell has no episode numbers.
     */
    public String getEpisodeInfoInString() {
        // Only the exact string "1" counts as finished; "01", " 1" or null fall through. For
        // example, isend "1" with episodes "40" gives "40集全", while isend "1" with empty episodes
        // moves on to the next check.
        if ("1".equals(isend) && !TextUtils.isEmpty(episodes)) {
            return episodes + "集全";
        }
        // Reached when the album is not finished or has no total. For example, isend "0" with
        // nowepisodes "12" gives "更新至12集". A finished album with empty episodes but nowepisodes
        // "12" also gives "更新至12集".
        if (!TextUtils.isEmpty(nowepisodes)) {
            return "更新至" + nowepisodes + "集";
        }
        // An empty string, not null, so every path returns text.
        return "";
    }
}
