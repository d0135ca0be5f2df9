/*
 * Groups a topic album's title, category and cover with the videos that belong to it.
 */
package com.belviza.infinitemovies.model;

import com.letv.http.bean.LetvResponse;

import java.util.ArrayList;

/**
 * A topic album: its title, cover, category and videos.
 */
public class ChannelVideoGroup implements LetvResponse {
    private static final long serialVersionUID = 1L;

    /**
     * Never null; getVideos returns this live list.
     */
    private ArrayList<ChannelVideo> videos = new ArrayList<ChannelVideo>();
    private String category;
    /**
     * coverUrl has only a setter.
     */
    private String coverUrl;
    private String title;

    public ArrayList<ChannelVideo> getVideos() {
        return videos;
    }

    public String getCategory() {
        return category;
    }

    public String getTitle() {
        return title;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Appends rather than replaces, so several batches can be collected into one group; a null
     * batch is ignored.
     */
    public void addVideos(ArrayList<ChannelVideo> more) {
        if (more != null) {
            videos.addAll(more);
        }
    }
}
