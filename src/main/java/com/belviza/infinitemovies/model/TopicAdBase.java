/*
 * Holds five strings of one topic entry, each null until its setter runs; getters exist for
 * description, image and url. TopicAdEntity extends it without adding anything, and TopicAdList
 * holds a list of this type.
 */
package com.belviza.infinitemovies.model;

import com.letv.http.bean.LetvResponse;

/**
 * A topic of the topic list (see ThemeListParser for the key each field holds).
 */
public class TopicAdBase implements LetvResponse {
    private static final long serialVersionUID = 1L;

    private String description;
    private String image;
    private String url;
    private String target;
    private String title;

    public String getDescription() {
        return description;
    }

    public String getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
