/*
 * Wraps the subcategory list of one channel.
 */
package com.belviza.infinitemovies.model;

import com.letv.http.bean.LetvResponse;

import java.util.ArrayList;

/**
 * The subcategories of a channel.
 */
public class ChannelList implements LetvResponse {
    private static final long serialVersionUID = 1L;

    /**
     * Never null; callers fill it through the live list that the getter returns.
     */
    private ArrayList<ChannelInfo> channels = new ArrayList<ChannelInfo>();

    public ArrayList<ChannelInfo> getChannels() {
        return channels;
    }
}
