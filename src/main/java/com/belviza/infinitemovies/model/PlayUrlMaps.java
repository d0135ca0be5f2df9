/*
 * Keeps six string-to-string maps, one for each pair of quality level (high, normal, real) and
 * format (m3u8, mp4). Each map is created empty with the object and has no setter, so code fills
 * and reads it through the live reference its getter returns. A lookup for a key that was never
 * put returns null, as HashMap does, and filling one map leaves the other five untouched.
 */
package com.belviza.infinitemovies.model;

import com.letv.http.bean.LetvResponse;

import java.util.HashMap;

/**
 * Play urls of a video by quality and format.
 */
public class PlayUrlMaps implements LetvResponse {
    private static final long serialVersionUID = 1L;

    private HashMap<String, String> highM3u8Urls = new HashMap<String, String>();
    private HashMap<String, String> highMp4Urls = new HashMap<String, String>();
    private HashMap<String, String> normalM3u8Urls = new HashMap<String, String>();
    private HashMap<String, String> normalMp4Urls = new HashMap<String, String>();
    private HashMap<String, String> realM3u8Urls = new HashMap<String, String>();
    private HashMap<String, String> realMp4Urls = new HashMap<String, String>();

    public HashMap<String, String> getHighM3u8Urls() {
        return highM3u8Urls;
    }

    public HashMap<String, String> getHighMp4Urls() {
        return highMp4Urls;
    }

    public HashMap<String, String> getNormalM3u8Urls() {
        return normalM3u8Urls;
    }

    public HashMap<String, String> getNormalMp4Urls() {
        return normalMp4Urls;
    }

    public HashMap<String, String> getRealM3u8Urls() {
        return realM3u8Urls;
    }

    public HashMap<String, String> getRealMp4Urls() {
        return realMp4Urls;
    }
}
