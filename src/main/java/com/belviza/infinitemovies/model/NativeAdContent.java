package com.belviza.infinitemovies.model;

import com.letv.http.bean.LetvResponse;

/**
 * The content of a native ad, read from its JSON by StringUtils.parseJson.
 */
public class NativeAdContent implements LetvResponse {
    private static final long serialVersionUID = 1L;

    public String contentImg;
}
