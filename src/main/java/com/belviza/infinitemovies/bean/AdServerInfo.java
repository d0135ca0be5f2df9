package com.belviza.infinitemovies.bean;

import com.letv.http.bean.LetvResponse;

/**
 * Server side data of an ad: the url its events are reported to.
 */
public class AdServerInfo implements LetvResponse {
    private static final long serialVersionUID = 1L;

    public String url;
}
