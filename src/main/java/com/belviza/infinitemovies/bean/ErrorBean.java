/*
 * One known play error as five strings, each set by its own setter.
 */
package com.belviza.infinitemovies.bean;

import com.letv.http.bean.LetvResponse;

/**
 * One reported play error.
 */
public class ErrorBean implements LetvResponse {
    private static final long serialVersionUID = 1L;

    private String code;
    private String info;
    /**
     * Stays a String, and nothing here parses or checks it.
     */
    private String times;
    private String type;
    private String url;

    public void setCode(String code) {
        this.code = code;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setTimes(String times) {
        this.times = times;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
