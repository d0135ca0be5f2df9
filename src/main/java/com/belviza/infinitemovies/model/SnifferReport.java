/*
 * Collects one play's report as strings set field by field, with no checks, plus a reported flag
 * and a list of states. Durations and buffer time stay strings as given. The state list is null
 * until setStateList runs, and only joinItems reads it, turning it into one comma-separated
 * string.
 */
package com.belviza.infinitemovies.model;

import android.text.TextUtils;

import com.letv.http.bean.LetvResponse;

import java.util.ArrayList;

/**
 * The report of one sniffed play: album, site, page url, play url, definition, how long it played
 * and buffered, and the states it went through.
 */
public class SnifferReport implements LetvResponse {
    private static final long serialVersionUID = 1L;

    private String action;
    private String aid;
    private String bufferTime;
    private String definition;
    private String duration;
    private String playUrl;
    private String site;
    private String url;
    /**
     * False on a new report; only setReported changes it, so nothing here resets it between plays.
     */
    private boolean reported;
    /**
     * Null until setStateList runs; the list is stored by reference, so states added to it
     * afterwards still appear in joinItems.
     */
    private ArrayList<String> stateList;

    public String getAction() {
        return action;
    }

    public String getAid() {
        return aid;
    }

    public String getBufferTime() {
        return bufferTime;
    }

    public String getDefinition() {
        return definition;
    }

    public String getDuration() {
        return duration;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public String getSite() {
        return site;
    }

    public String getUrl() {
        return url;
    }

    public boolean isReported() {
        return reported;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public void setBufferTime(String bufferTime) {
        this.bufferTime = bufferTime;
    }

    public void setDefinition(String definition) {
        this.definition = definition;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public void setReported(boolean reported) {
        this.reported = reported;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public void setStateList(ArrayList<String> stateList) {
        this.stateList = stateList;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * The states in the order they came, joined by ",".
     */
    public String joinItems() {
        // A null list gives "" rather than failing, and so does an empty list, so the two look
        // alike; for states a, b and c the result is "a,b,c".
        return stateList == null ? "" : TextUtils.join(",", stateList);
    }
}
