/*
 * Holds the parameters of one category channel. Every field is a String filled by its own setter,
 * so any parameter the response leaves out stays null.
 */
package com.belviza.infinitemovies.bean;

import com.letv.http.bean.LetvResponse;

/**
 * Parameters of a category channel (the "param" object).
 */
public class ChannelParam implements LetvResponse {
    private static final long serialVersionUID = 1L;

    private String aid;
    private String area;
    private String orderby;
    private String subcategory;
    private String themeId;
    private String title;
    private String url;
    private String vt;
    /**
     * Text, like area and orderby. Nothing here turns these into numbers or checks them against a
     * fixed set.
     */
    private String year;

    public void setAid(String aid) {
        this.aid = aid;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setOrderby(String orderby) {
        this.orderby = orderby;
    }

    public void setSubcategory(String subcategory) {
        this.subcategory = subcategory;
    }

    public void setThemeId(String themeId) {
        this.themeId = themeId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVt(String vt) {
        this.vt = vt;
    }

    public void setYear(String year) {
        this.year = year;
    }
}
