/*
 * Wraps the hot list; the setter keeps the given list reference, so later changes to that list
 * show here.
 */
package com.belviza.infinitemovies.bean;

import com.letv.http.bean.LetvResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * The hot list.
 */
public class HotListResult implements LetvResponse {
    private static final long serialVersionUID = 1L;

    private List<HotItem> hotList;

    public void setHotList(List<HotItem> hotList) {
        this.hotList = hotList;
    }
}
