package com.belviza.infinitemovies.model;

import com.letv.http.bean.LetvResponse;

/**
 * The status answer of a local stream upload.
 */
public class UploadLocalStreamBean implements LetvResponse {
    private static final long serialVersionUID = 1L;

    private int status;

    public void setStatus(int status) {
        this.status = status;
    }
}
