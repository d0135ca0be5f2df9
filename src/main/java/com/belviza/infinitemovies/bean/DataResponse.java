/*
 * Like CommonResponse, but the payload sits in data. The class has setters only, so all three
 * fields are written and never read here.
 */
package com.belviza.infinitemovies.bean;

import com.letv.http.bean.LetvResponse;

/**
 * Code, message and the unparsed body of an answer.
 */
public class DataResponse implements LetvResponse {
    private static final long serialVersionUID = 1L;

    private String code;
    private String data;
    private String msg;

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
