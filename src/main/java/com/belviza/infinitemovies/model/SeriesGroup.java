/*
 * Describes one series group: name, subName, pic, order, showTime, channel and videoType strings,
 * an int total and a list of VideoItem episodes. SeriesGroups holds a list of these.
 */
package com.belviza.infinitemovies.model;

import java.util.ArrayList;

import com.letv.http.bean.LetvResponse;

public class SeriesGroup implements LetvResponse {

    private static final long serialVersionUID = 4415785537434820471L;

    private String name;

    private String subName;

    private String pic;

    /**
     * order is a string and nothing here parses it, so comparing it as text would put 10 before 9.
     */
    private String order;

    private String showTime;

    private String channel;

    private String videoType;

    /**
     * total is set independently of the episodes list and is not kept equal to its size, so a
     * group can report 20 while holding 5 episodes.
     */
    private int total;

    /**
     * Starts empty, so getEpisodes is non-null unless setEpisodes is given null.
     */
    private ArrayList<VideoItem> episodes = new ArrayList<VideoItem>();

    public String getName() {
        return name;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setEpisodes(ArrayList<VideoItem> episodes) {
        this.episodes = episodes;
    }

    public int getTotal() {
        return total;
    }

    public void setSubName(String subName) {
        this.subName = subName;
    }

    public ArrayList<VideoItem> getEpisodes() {
        return episodes;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public String getSubName() {
        return subName;
    }

    public void setVideoType(String videoType) {
        this.videoType = videoType;
    }

    public String getOrder() {
        return order;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getVideoType() {
        return videoType;
    }

    public void setShowTime(String showTime) {
        this.showTime = showTime;
    }

    public String getPic() {
        return pic;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getShowTime() {
        return showTime;
    }

    public String getChannel() {
        return channel;
    }
}
