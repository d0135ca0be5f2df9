package com.belviza.infinitemovies.bean;

import com.letv.http.bean.LetvResponse;

/**
 * An ad as the ad reporter reads it: its type and the server data kept in extra.
 */
public class AdInfo implements LetvResponse {
    private static final long serialVersionUID = 1L;

    public Object extra;
    public String type;
}
