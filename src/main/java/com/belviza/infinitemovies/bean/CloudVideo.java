/*
 * Gathers one cloud video: flat strings for the current clarity, the list of play urls, and a map
 * from clarity key to CloudVideoClarity filled through putSupportVideoListObj. The nested
 * CloudVideoClarity carries the details of one clarity and its own list of backup urls. Only
 * default_play has a getter; the rest is written through setters and the put method.
 */
package com.belviza.infinitemovies.bean;

import android.text.TextUtils;

import com.letv.http.bean.LetvResponse;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A cloud video: its ids and names, every clarity it offers (video_1, video_2, ...) and the play
 * urls of the chosen one (currClarity).
 */
public class CloudVideo implements LetvResponse {
    private static final long serialVersionUID = 1L;

    /**
     * The only field that can be read back here, through getDefault_play.
     */
    private String default_play;
    private String allCloudData;
    /**
     * Nothing here checks that this key is present in supportVideoList.
     */
    private String currClarity;
    private String definition;
    private String gbr;
    private String media_id;
    private String storePath;
    private String type;
    private String user_id;
    private String vheight;
    private String video_duration;
    private String video_id;
    private String video_name;
    private String vtype;
    private String vwidth;
    /**
     * setmPlayUrls keeps the caller's list itself, so later changes to that list show here.
     */
    private ArrayList<String> mPlayUrls;

    public String getDefault_play() {
        return default_play;
    }

    public void setAllCloudData(String allCloudData) {
        this.allCloudData = allCloudData;
    }

    public void setCurrClarity(String currClarity) {
        this.currClarity = currClarity;
    }

    public void setDefault_play(String default_play) {
        this.default_play = default_play;
    }

    public void setDefinition(String definition) {
        this.definition = definition;
    }

    public void setGbr(String gbr) {
        this.gbr = gbr;
    }

    public void setMedia_id(String media_id) {
        this.media_id = media_id;
    }

    public void setStorePath(String storePath) {
        this.storePath = storePath;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setVheight(String vheight) {
        this.vheight = vheight;
    }

    public void setVideo_duration(String video_duration) {
        this.video_duration = video_duration;
    }

    public void setVideo_id(String video_id) {
        this.video_id = video_id;
    }

    public void setVideo_name(String video_name) {
        this.video_name = video_name;
    }

    public void setVtype(String vtype) {
        this.vtype = vtype;
    }

    public void setVwidth(String vwidth) {
        this.vwidth = vwidth;
    }

    public void setmPlayUrls(ArrayList<String> mPlayUrls) {
        this.mPlayUrls = mPlayUrls;
    }
    /**
     * Starts empty, so putSupportVideoListObj never needs a null check. Keys are whatever the
     * caller passes, and putting an existing key replaces its earlier clarity, because a HashMap
     * keeps one value per key.
     */
    private HashMap<String, CloudVideoClarity> supportVideoList = new HashMap<String, CloudVideoClarity>();

    public void putSupportVideoListObj(String key, CloudVideoClarity clarity) {
        supportVideoList.put(key, clarity);
    }

    public static class CloudVideoClarity implements LetvResponse {
        private static final long serialVersionUID = 1L;

        /**
         * gsize and md5 are public and set directly, while the other clarity fields go through
         * setters.
         */
        public String gsize;
        public String md5;
        private String definition;
        private String gbr;
        private String mainUrl;
        private String storePath;
        private String vheight;
        private String vtype;
        private String vwidth;

        public void setDefinition(String definition) {
            this.definition = definition;
        }

        public void setGbr(String gbr) {
            this.gbr = gbr;
        }

        public void setMainUrl(String mainUrl) {
            this.mainUrl = mainUrl;
        }

        public void setStorePath(String storePath) {
            this.storePath = storePath;
        }

        public void setVheight(String vheight) {
            this.vheight = vheight;
        }

        public void setVtype(String vtype) {
            this.vtype = vtype;
        }

        public void setVwidth(String vwidth) {
            this.vwidth = vwidth;
        }
    /**
     * This list belongs to each CloudVideoClarity, not to CloudVideo, because the nested class
     * closes after addBackupUrl. It starts empty, so adding never needs a null check.
     */
    private ArrayList<String> backupUrls = new ArrayList<String>();

    /**
     * Empty urls are left out.
     */
    public void addBackupUrl(String url) {
        // isEmpty is true for both null and "", so neither is stored. Duplicates are not filtered,
        // and urls keep the order they were added in.
        if (!TextUtils.isEmpty(url)) {
            backupUrls.add(url);
        }
    }
    }
}
