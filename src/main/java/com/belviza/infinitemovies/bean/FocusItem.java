/*
 * Response bean for one focus item. It keeps eleven string fields, each filled only through its
 * setter, and has no getters or checks.
 */
package com.belviza.infinitemovies.bean;

import com.letv.http.bean.LetvResponse;

/**
 * One focus (banner) item of the feed.
 */
public class FocusItem implements LetvResponse {
    private static final long serialVersionUID = 1L;

    private String aid;
    /**
     * Corner colour and title are separate raw strings; their format is not checked here.
     */
    private String cornerColor;
    private String cornerTitle;
    private String display;
    private String name;
    private String pic;
    private String playurl;
    /**
     * Kept as text and never parsed into a time, so any format the answer uses is stored
     * unchanged.
     */
    private String showtime;
    private String subname;
    private String themeid;
    private String vt;

    public void setAid(String aid) {
        this.aid = aid;
    }

    public void setCornerColor(String cornerColor) {
        this.cornerColor = cornerColor;
    }

    public void setCornerTitle(String cornerTitle) {
        this.cornerTitle = cornerTitle;
    }

    public void setDisplay(String display) {
        this.display = display;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setPlayurl(String playurl) {
        this.playurl = playurl;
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

    public void setVt(String vt) {
        this.vt = vt;
    }
}
