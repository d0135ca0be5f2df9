/*
 * Holds one parsed home feed: a single list of mixed page items, the id and vt of two special feed
 * sections, and a banner ad index. Values enter only through the setters, and nothing in this
 * class reads them back.
 */
package com.belviza.infinitemovies.bean;

import com.letv.http.bean.LetvResponse;

import java.util.ArrayList;

/**
 * The flattened feed: focus list, section headers, cells and spacers, with the ids of the unlimited
 * and the pull-to-more sections.
 */
public class FeedResult implements LetvResponse {
    private static final long serialVersionUID = 1L;

    /**
     * Stays 0 until the setter is called; nothing here checks the index against the size of
     * pageItemList.
     */
    private int homeBannerAdIndex;
    /**
     * Elements have different types, hence Object, so a reader must check each element's type
     * before casting it.
     */
    private ArrayList<Object> pageItemList;
    private String pullToMoreFeedId;
    private String pullToMoreFeedVt;
    private String unlimitFeedId;
    private String unlimitFeedVt;

    public void setHomeBannerAdIndex(int homeBannerAdIndex) {
        this.homeBannerAdIndex = homeBannerAdIndex;
    }

    public void setPageItemList(ArrayList<Object> pageItemList) {
        this.pageItemList = pageItemList;
    }

    public void setPullToMoreFeedId(String pullToMoreFeedId) {
        this.pullToMoreFeedId = pullToMoreFeedId;
    }

    public void setPullToMoreFeedVt(String pullToMoreFeedVt) {
        this.pullToMoreFeedVt = pullToMoreFeedVt;
    }

    public void setUnlimitFeedId(String unlimitFeedId) {
        this.unlimitFeedId = unlimitFeedId;
    }

    public void setUnlimitFeedVt(String unlimitFeedVt) {
        this.unlimitFeedVt = unlimitFeedVt;
    }
}
