package com.belviza.infinitemovies.bean;

import com.letv.http.bean.LetvResponse;

/**
 * An item of a gather or related view report.
 */
public class GatherItem implements LetvResponse {
    private static final long serialVersionUID = 1L;
}
