/*
 * Carries one answer code as a string, null until setCode runs; no code values are checked here.
 */
package com.belviza.infinitemovies.model;

import com.letv.http.bean.LetvResponse;

/**
 * The sync answer code.
 */
public class SyncResponse implements LetvResponse {
    private static final long serialVersionUID = 1L;

    private String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
