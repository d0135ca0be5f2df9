/*
 * Response bean for a recommend section header. Six fields that describe the section (isPull,
 * recid, recname, style, unLimit, vt) have getters. The area, category and jump fields can only be
 * set.
 */
package com.belviza.infinitemovies.bean;

import com.letv.http.bean.LetvResponse;

/**
 * Header of a recommend section of the feed.
 */
public class RecommendItem implements LetvResponse {
    private static final long serialVersionUID = 1L;

    /**
     * isPull and unLimit are strings, not booleans, so callers compare their text, and a missing
     * value stays null.
     */
    private String isPull;
    private String recid;
    private String recname;
    private String style;
    private String unLimit;
    private String vt;
    private String areaid;
    private String categoryid;
    private String jumplink;
    private String jumpname;

    /**
     * Returns null if the setter was never called; the same holds for every getter here.
     */
    public String getIsPull() {
        return isPull;
    }

    public String getRecid() {
        return recid;
    }

    public String getRecname() {
        return recname;
    }

    public String getStyle() {
        return style;
    }

    public String getUnLimit() {
        return unLimit;
    }

    public String getVt() {
        return vt;
    }

    public void setAreaid(String areaid) {
        this.areaid = areaid;
    }

    public void setCategoryid(String categoryid) {
        this.categoryid = categoryid;
    }

    public void setIsPull(String isPull) {
        this.isPull = isPull;
    }

    public void setJumplink(String jumplink) {
        this.jumplink = jumplink;
    }

    public void setJumpname(String jumpname) {
        this.jumpname = jumpname;
    }

    public void setRecid(String recid) {
        this.recid = recid;
    }

    public void setRecname(String recname) {
        this.recname = recname;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public void setUnLimit(String unLimit) {
        this.unLimit = unLimit;
    }

    public void setVt(String vt) {
        this.vt = vt;
    }
}
