package com.belviza.infinitemovies.model;

import com.letv.http.bean.LetvResponse;

/**
 * The hot app entry: how it shows (display), where it leads (source) and its url.
 */
public class HotAppConfig implements LetvResponse {
    private static final long serialVersionUID = 1L;

    private String display;
    private String source;
    private String url;

    public String getDisplay() {
        return display;
    }

    public String getSource() {
        return source;
    }

    public String getUrl() {
        return url;
    }

    public void setDisplay(String display) {
        this.display = display;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
