package com.belviza.infinitemovies.model;

import com.letv.http.bean.LetvResponse;

/**
 * An order value given as status.
 */
public class SortOrder implements LetvResponse {
    private static final long serialVersionUID = 1L;

    private int order;

    public void setOrder(int order) {
        this.order = order;
    }
}
