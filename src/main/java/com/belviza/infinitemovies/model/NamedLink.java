/*
 * Holds three strings (name, url and type), each null until its setter runs; name and url are read
 * back through getters, and no value is checked or changed on the way in.
 */
package com.belviza.infinitemovies.model;

import com.letv.http.bean.LetvResponse;

/**
 * A named url, such as a js rule.
 */
public class NamedLink implements LetvResponse {
    private static final long serialVersionUID = 1L;

    private String name;
    private String url;
    private String type;

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
