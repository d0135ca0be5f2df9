/*
 * Response bean for one hot-list entry: an aid and a name, set through setters, collected by
 * HotListResult.
 */
package com.belviza.infinitemovies.bean;

import com.letv.http.bean.LetvResponse;

/**
 * One entry of the hot list.
 */
public class HotItem implements LetvResponse {
    private static final long serialVersionUID = 1L;

    private String aid;
    private String name;

    public void setAid(String aid) {
        this.aid = aid;
    }

    public void setName(String name) {
        this.name = name;
    }
}
