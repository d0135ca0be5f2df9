/*
 * Holds one channel subcategory as plain fields; every field except flag can be read back, and
 * flag has only a setter.
 */
package com.belviza.infinitemovies.model;

import com.letv.http.bean.LetvResponse;

/**
 * A subcategory of a channel: name, logo, sort flag, id, count and the vt it links to.
 */
public class ChannelInfo implements LetvResponse {
    private static final long serialVersionUID = 1L;

    /**
     * count and flag are ints and default to 0 when never set; the String fields stay null until
     * set.
     */
    private int count;
    private String id;
    private String link;
    private String logo;
    private String name;
    private int flag;

    public int getCount() {
        return count;
    }

    public String getId() {
        return id;
    }

    public String getLink() {
        return link;
    }

    public String getLogo() {
        return logo;
    }

    public String getName() {
        return name;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setName(String name) {
        this.name = name;
    }
}
