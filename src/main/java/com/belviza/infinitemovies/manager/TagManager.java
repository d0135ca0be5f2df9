/*
 * Reads the stored tag string from CommonPrefs again, through the application context, on every
 * getTags call; one shared instance is created on first use.
 */
package com.belviza.infinitemovies.manager;

import com.belviza.infinitemovies.application.MoviesApplication;
import com.belviza.infinitemovies.util.CommonPrefs;

/**
 * 上报事件带的用户标签, 存在CommonPrefs的"tags"下, 没有时为空串
 */
public class TagManager {

    private static final String TAGS_KEY = "tags";

    private static TagManager instance;

    /**
     * Synchronized so that two first callers cannot create two instances.
     */
    public static synchronized TagManager getInstance() {
        if (instance == null) {
            instance = new TagManager();
        }
        return instance;
    }

    public String getTags() {
        return CommonPrefs.getString(MoviesApplication.getInstance(), TAGS_KEY, "");
    }
}
