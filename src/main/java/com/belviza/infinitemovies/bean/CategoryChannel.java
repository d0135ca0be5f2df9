/*
 * Holds one channel entry of a category: icon, id, name and type strings plus a ChannelParam. All
 * of them are filled through setters.
 */
package com.belviza.infinitemovies.bean;

import com.letv.http.bean.LetvResponse;

/**
 * A channel of a category; param holds what opening it needs.
 */
public class CategoryChannel implements LetvResponse {
    private static final long serialVersionUID = 1L;

    private String icon;
    private String id;
    private String name;
    /**
     * A whole ChannelParam object, so one setParam call supplies every parameter of the channel.
     */
    private ChannelParam param;
    private String type;

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParam(ChannelParam param) {
        this.param = param;
    }

    public void setType(String type) {
        this.type = type;
    }
}
