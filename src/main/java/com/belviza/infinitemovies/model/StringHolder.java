/*
 * Wraps a single string value as a response type; the value is null until setValue runs.
 */
package com.belviza.infinitemovies.model;

import com.letv.http.bean.LetvResponse;

public class StringHolder implements LetvResponse {

    private static final long serialVersionUID = 1L;

    private String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

}
