package com.belviza.infinitemovies.model;

import com.letv.http.bean.LetvResponse;

import java.util.ArrayList;

/**
 * The albums of a search or recommend grid, in answer order.
 */
public class MovieDetailList extends ArrayList<MovieDetail> implements LetvResponse {
    private static final long serialVersionUID = 1L;
}
