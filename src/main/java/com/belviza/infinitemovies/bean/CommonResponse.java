/*
 * A plain server answer as three strings. code is the only one read back here, through getCode.
 */
package com.belviza.infinitemovies.bean;

import com.letv.http.bean.LetvResponse;

/**
 * Code, message and body of a plain server answer.
 */
public class CommonResponse implements LetvResponse {
    private static final long serialVersionUID = 1L;

    private String code;
    /**
     * Kept as raw text. Nothing here parses it.
     */
    private String body;
    private String msg;

    public String getCode() {
        return code;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
