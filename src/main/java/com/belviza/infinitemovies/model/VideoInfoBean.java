/*
 * Holds a list of label strings that starts empty; setLabels replaces the reference without
 * copying, so setLabels(null) makes getLabels return null.
 */
package com.belviza.infinitemovies.model;

import com.letv.http.bean.LetvResponse;

import java.util.ArrayList;

/**
 * A cloud disk video: its play urls (labels).
 */
public class VideoInfoBean implements LetvResponse {
    private static final long serialVersionUID = 1L;

    private ArrayList<String> labels = new ArrayList<String>();

    public ArrayList<String> getLabels() {
        return labels;
    }

    public void setLabels(ArrayList<String> labels) {
        this.labels = labels;
    }
}
