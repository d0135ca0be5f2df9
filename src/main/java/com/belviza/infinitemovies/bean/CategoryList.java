package com.belviza.infinitemovies.bean;

import com.letv.http.bean.LetvResponse;

import java.util.ArrayList;

/**
 * The categories of the category response, in response order.
 */
public class CategoryList implements LetvResponse {
    private static final long serialVersionUID = 1L;

    private ArrayList<Category> channel;

    public void setChannel(ArrayList<Category> channel) {
        this.channel = channel;
    }
}
