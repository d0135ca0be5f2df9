package com.belviza.infinitemovies.model;

import com.letv.http.bean.LetvResponse;

import java.util.ArrayList;

/**
 * A list of words: search history, hot words, suggestions.
 */
public class StringListHolder implements LetvResponse {
    private static final long serialVersionUID = 1L;

    private ArrayList<String> items = new ArrayList<String>();

    public ArrayList<String> getItems() {
        return items;
    }

    public void addItem(String item) {
        items.add(item);
    }
}
