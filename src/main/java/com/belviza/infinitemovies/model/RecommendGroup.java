/*
 * Groups recommended entries under a title and a more-link; QualityGroup holds up to four of
 * these.
 */
package com.belviza.infinitemovies.model;

import java.util.ArrayList;
import java.util.List;

import com.letv.http.bean.LetvResponse;

public class RecommendGroup implements LetvResponse {
    private static final long serialVersionUID = 4579769930681691332L;

    private String title;

    private String moreUrl;

    /**
     * Starts as an empty list, so getItems is non-null unless setItems is given null; setItems
     * stores the caller's list itself.
     */
    private List<RecommendEntry> items = new ArrayList<RecommendEntry>();

    public RecommendGroup() {
    }

    public List<RecommendEntry> getItems() {
        return this.items;
    }

    public void setItems(List<RecommendEntry> items) {
        this.items = items;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return this.title;
    }

    public void setMoreUrl(String moreUrl) {
        this.moreUrl = moreUrl;
    }

    public String getMoreUrl() {
        return this.moreUrl;
    }
}
