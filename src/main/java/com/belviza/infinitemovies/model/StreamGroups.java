package com.belviza.infinitemovies.model;

import com.letv.http.bean.LetvResponse;

import java.util.ArrayList;

/**
 * The filter groups of a channel page, each a list of values.
 */
public class StreamGroups implements LetvResponse {
    private static final long serialVersionUID = 1L;

    private ArrayList<ArrayList<StreamUrl>> groups = new ArrayList<ArrayList<StreamUrl>>();

    public void addGroup(ArrayList<StreamUrl> group) {
        groups.add(group);
    }

    public int getCount() {
        return groups.size();
    }

    public ArrayList<StreamUrl> getGroup(int index) {
        return groups.get(index);
    }
}
