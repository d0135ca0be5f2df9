/*
 * Holds one category of the category list: its name, pic, sort and vt strings, plus the
 * CategoryChannel entries under it. Each field is filled through its own setter.
 */
package com.belviza.infinitemovies.bean;

import com.letv.http.bean.LetvResponse;

import java.util.ArrayList;

/**
 * One category of the category list with its channels.
 */
public class Category implements LetvResponse {
    private static final long serialVersionUID = 1L;

    /**
     * Null until the setter runs. The list passed in is kept, not copied, so later changes by the
     * caller show here.
     */
    private ArrayList<CategoryChannel> channelNewBeanList;
    private String name;
    private String pic;
    private String sort;
    private String vt;

    public void setChannelNewBeanList(ArrayList<CategoryChannel> channelNewBeanList) {
        this.channelNewBeanList = channelNewBeanList;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public void setVt(String vt) {
        this.vt = vt;
    }
}
