/*
 * A named channel with its albums. channelDetails starts as an empty list, so albums can be added
 * through getChannelDetails() without a setter and the list is never null.
 */
package com.belviza.infinitemovies.bean;

import com.letv.http.bean.LetvResponse;

import java.util.ArrayList;

/**
 * A channel by name with its albums.
 */
public class ChannelList implements LetvResponse {
    private static final long serialVersionUID = 1L;

    private ArrayList<ChannelDetail> channelDetails = new ArrayList<ChannelDetail>();
    /**
     * Has a getter but no setter here, so it stays null unless the field is assigned some other
     * way.
     */
    private String channels;
    private String name;

    public ArrayList<ChannelDetail> getChannelDetails() {
        return channelDetails;
    }

    public String getChannels() {
        return channels;
    }

    public void setName(String name) {
        this.name = name;
    }
}
