package com.belviza.infinitemovies.bean;

import com.letv.http.bean.LetvResponse;

/**
 * The raw text of an html answer.
 */
public class HtmlResult implements LetvResponse {
    private static final long serialVersionUID = 1L;

    private String htmlData;

    public void setHtmlData(String htmlData) {
        this.htmlData = htmlData;
    }
}
