/*
 * Holds topics in a list that starts empty and has no setter; entries are added through the
 * reference getAds returns, in insertion order.
 */
package com.belviza.infinitemovies.model;

import com.letv.http.bean.LetvResponse;

import java.util.ArrayList;

/**
 * The topic list.
 */
public class TopicAdList implements LetvResponse {
    private static final long serialVersionUID = 1L;

    private ArrayList<TopicAdBase> ads = new ArrayList<TopicAdBase>();

    public ArrayList<TopicAdBase> getAds() {
        return ads;
    }
}
