/*
 * Carries one album of a channel list as strings set one by one. Counts such as episodes and
 * nowepisodes and the isend flag are strings too. They stay as the server text, and nothing here
 * parses them.
 */
package com.belviza.infinitemovies.bean;

import com.letv.http.bean.LetvResponse;

/**
 * One album of a channel list.
 */
public class ChannelDetail implements LetvResponse {
    private static final long serialVersionUID = 1L;

    private String aid;
    private String areaname;
    /**
     * The album's episode total as text. FeedDetail reads fields with the same names and shows
     * episodes as the total when isend is "1", otherwise nowepisodes as the count so far.
     */
    private String episodes;
    /**
     * A text flag. FeedDetail counts only the exact string "1" as finished.
     */
    private String isend;
    private String name;
    private String nowepisodes;
    private String playsit;
    private String poster;
    /**
     * The rating stays a string, so a missing rating is null, not 0.
     */
    private String rating;
    private String releasedate;
    private String src;
    private String starringname;
    private String subcategoryname;
    private String vt;

    public void setAid(String aid) {
        this.aid = aid;
    }

    public void setAreaname(String areaname) {
        this.areaname = areaname;
    }

    public void setEpisodes(String episodes) {
        this.episodes = episodes;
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

    public void setPlaysit(String playsit) {
        this.playsit = playsit;
    }

    public void setPoster(String poster) {
        this.poster = poster;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public void setReleasedate(String releasedate) {
        this.releasedate = releasedate;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public void setStarringname(String starringname) {
        this.starringname = starringname;
    }

    public void setSubcategoryname(String subcategoryname) {
        this.subcategoryname = subcategoryname;
    }

    public void setVt(String vt) {
        this.vt = vt;
    }
}
