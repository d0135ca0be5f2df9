/*
 * Describes one recommendation topic: an id, a title and subtitle, cover and pic, a description, a
 * link, an update time and a tag, plus the RecommendBase items it contains. All text values are
 * strings with no parsing, and the item list is stored and returned as the same object.
 */
package com.belviza.infinitemovies.model;

import java.util.ArrayList;

import com.letv.http.bean.LetvResponse;

public class RecommendTopic implements LetvResponse {

    private static final long serialVersionUID = 1L;

    private String topicId;

    private String title;

    private String subtitle;

    private String cover;

    private String desc;

    private String link;

    private String pic;

    /**
     * updateTime is kept as an unparsed string, so any ordering by it must parse it first.
     */
    private String updateTime;

    private String tag;

    /**
     * Null until setItems runs, unlike the lists in RecommendGroup and SeriesGroup, which start
     * empty.
     */
    private ArrayList<RecommendBase> items;



    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public void setItems(ArrayList<RecommendBase> items) {
        this.items = items;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public ArrayList<RecommendBase> getItems() {
        return items;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getPic() {
        return pic;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }
}
