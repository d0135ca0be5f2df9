/*
 * Three independent strings, each null until its setter runs, with a getter and a setter apiece
 * and no checks; callers read them by the meaning the class comment gives, not by their names.
 */
package com.belviza.infinitemovies.model;

import com.letv.http.bean.LetvResponse;

/**
 * What a share carries: url (title text), host (page url) and resolution (image url).
 */
public class SourceLink implements LetvResponse {
    private static final long serialVersionUID = 1L;

    private String host;
    private String resolution;
    private String url;

    public String getHost() {
        return host;
    }

    public String getResolution() {
        return resolution;
    }

    public String getUrl() {
        return url;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
