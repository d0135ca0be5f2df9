package com.belviza.infinitemovies.bean;

import com.letv.http.bean.LetvResponse;

/**
 * A blank cell between feed cells of a row.
 */
public class FeedSpacer implements LetvResponse {
    private static final long serialVersionUID = 1L;
}
