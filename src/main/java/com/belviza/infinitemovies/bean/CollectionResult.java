/*
 * One page of collected albums plus a total. total is stored apart from the list and is not
 * derived from collectionList.size().
 */
package com.belviza.infinitemovies.bean;

import com.letv.http.bean.LetvResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of collected albums and their total.
 */
public class CollectionResult implements LetvResponse {
    private static final long serialVersionUID = 1L;

    /**
     * The list given to the setter is kept as it is.
     */
    private List<CollectionItem> collectionList;
    private int total;

    public void setCollectionList(List<CollectionItem> collectionList) {
        this.collectionList = collectionList;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
