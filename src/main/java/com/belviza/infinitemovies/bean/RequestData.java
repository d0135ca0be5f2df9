/*
 * Describes an HTTP request: url, method, header map, body Bundle and a few flags. body and header
 * are created empty with the object and are returned as the live instances, so callers fill them
 * in place. The other fields have only setters.
 */
package com.belviza.infinitemovies.bean;

import android.os.Bundle;

import com.letv.http.bean.LetvResponse;

import java.util.HashMap;

/**
 * A request the server asks the client to make: method, header and body.
 */
public class RequestData implements LetvResponse {
    private static final long serialVersionUID = 1L;

    /**
     * Created at construction, so getBody never returns null and callers can put values straight
     * into it.
     */
    private Bundle body = new Bundle();
    /**
     * Same as body: getHeader hands out this map itself, not a copy.
     */
    private HashMap<String, String> header = new HashMap<String, String>();
    private String extra_data;
    private int format;
    private boolean internal;
    private String method;
    private String os_type;
    private String url;

    public Bundle getBody() {
        return body;
    }

    public HashMap<String, String> getHeader() {
        return header;
    }

    public void setExtra_data(String extra_data) {
        this.extra_data = extra_data;
    }

    public void setFormat(int format) {
        this.format = format;
    }

    public void setInternal(boolean internal) {
        this.internal = internal;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void setOs_type(String os_type) {
        this.os_type = os_type;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
