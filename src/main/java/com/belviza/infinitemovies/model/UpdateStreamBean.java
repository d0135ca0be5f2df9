/*
 * Holds one repair status string, set through setIsRepair and stored as given, without checks.
 */
package com.belviza.infinitemovies.model;

import com.letv.http.bean.LetvResponse;

/**
 * The repair status of a stream.
 */
public class UpdateStreamBean implements LetvResponse {
    private static final long serialVersionUID = 1L;

    private String isRepair;

    public void setIsRepair(String isRepair) {
        this.isRepair = isRepair;
    }
}
