/*
 * Holds one album of a channel page. Its getters getTitle, getSubType, getType and getNumber also
 * serve as ItemTextProvider's four values, so the text under the poster comes straight from these
 * fields.
 */
package com.belviza.infinitemovies.model;

import com.letv.http.bean.LetvResponse;

/**
 * An album of a channel page (see ChannelDetailParser for the key each field holds).
 */
public class EpisodeInfo extends ItemTextProvider implements LetvResponse {
    private static final long serialVersionUID = 1L;

    private String desc;
    private String id;
    private String lastTime;
    /**
     * number and the other values are strings, so episode counts are not parsed or checked here.
     */
    private String number;
    private String pic;
    private String subType;
    private String title;
    private String type;
    /**
     * area, duration, ext, tag, url and year are set but have no getters here.
     */
    private String area;
    private String duration;
    private String ext;
    private String tag;
    private String url;
    private String year;

    public String getDesc() {
        return desc;
    }

    public String getId() {
        return id;
    }

    public String getLastTime() {
        return lastTime;
    }

    public String getNumber() {
        return number;
    }

    public String getPic() {
        return pic;
    }

    public String getSubType() {
        return subType;
    }

    /**
     * Example for the item text: type "2" with title "X" shows "X"; type "1" with subType "0" and
     * number "12" shows "更新至12集"; an empty number shows nothing.
     */
    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLastTime(String lastTime) {
        this.lastTime = lastTime;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setYear(String year) {
        this.year = year;
    }
}
