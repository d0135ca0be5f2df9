/*
 * Wraps a list of SeriesGroup values that starts empty; setGroups replaces it with the caller's
 * own list, which may be null.
 */
package com.belviza.infinitemovies.model;

import java.util.ArrayList;
import java.util.List;

import com.letv.http.bean.LetvResponse;

public class SeriesGroups implements LetvResponse {

    private static final long serialVersionUID = 2111486008205656012L;

    private List<SeriesGroup> groups = new ArrayList<SeriesGroup>();

    public List<SeriesGroup> getGroups() {
        return groups;
    }

    public void setGroups(List<SeriesGroup> groups) {
        this.groups = groups;
    }

}
