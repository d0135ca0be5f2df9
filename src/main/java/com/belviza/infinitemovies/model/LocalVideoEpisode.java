/*
 * Describes one episode by its display names, a list of play URLs and a set of string identifiers
 * and type codes. Every value except the URL list is a string. setPlayUrl stores the list and
 * getPlayUrl returns that same object, so a change made by either side is seen by the other.
 * toString lists every field for logging.
 */
package com.belviza.infinitemovies.model;

import java.util.ArrayList;

import com.letv.http.bean.LetvResponse;

public class LocalVideoEpisode implements LetvResponse {

    private static final long serialVersionUID = 6046632453129007556L;

    /**
     * name and subName are independent strings; nothing here composes a display name from them,
     * unlike PlayEntry.getDisplayName.
     */
    private String name;

    private String subName;

    /**
     * Holds the same ArrayList that was passed to setPlayUrl, not a copy, and is null until that
     * setter runs.
     */
    private ArrayList<String> playUrl;

    private String porder;

    private String site;

    private String aid;

    private String videoId;

    private String vt;

    /**
     * downType, mid, letvMid, cloudId and globaVid are opaque strings here; nothing in this class
     * parses or validates them.
     */
    private String downType;

    private String mid;

    private String letvMid;

    private String cloudId;

    private String globaVid;

    public String getDownType() {
        return downType;
    }

    public void setDownType(String downType) {
        this.downType = downType;
    }

    public void setPlayUrl(ArrayList<String> playUrl) {
        this.playUrl = playUrl;
    }

    public String getVt() {
        return vt;
    }

    public void setVt(String vt) {
        this.vt = vt;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getSite() {
        return site;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public String getPorder() {
        return porder;
    }

    public void setPorder(String porder) {
        this.porder = porder;
    }

    public String getGlobaVid() {
        return globaVid;
    }

    public void setGlobaVid(String globaVid) {
        this.globaVid = globaVid;
    }

    public String getCloudId() {
        return cloudId;
    }

    public void setCloudId(String cloudId) {
        this.cloudId = cloudId;
    }

    public String getLetvMid() {
        return letvMid;
    }

    public void setLetvMid(String letvMid) {
        this.letvMid = letvMid;
    }

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSubName() {
        return subName;
    }

    public void setSubName(String subName) {
        this.subName = subName;
    }

    public ArrayList<String> getPlayUrl() {
        return playUrl;
    }

    @Override
    public String toString() {
        // The key written for videoId is id and the one for playUrl is play_url, so the log keys
        // do not match the field names one for one; the list prints through ArrayList.toString
        // inside quotes.
        return "LocalVideoEpisode{" + "name='" + name + '\'' + ", subName='"
                + subName + '\'' + ", play_url='" + playUrl + '\''
                + ", porder='" + porder + '\'' + ", site='" + site + '\''
                + ", aid='" + aid + '\'' + ", id='" + videoId + '\''
                + ", vt='" + vt + '\'' + ", downType='" + downType + '\''
                + ", mid='" + mid + '\'' + ", letvMid='" + letvMid + '\''
                + ", cloudId='" + cloudId + '\'' + ", globaVid='" + globaVid
                + '\'' + '}';
    }
}
