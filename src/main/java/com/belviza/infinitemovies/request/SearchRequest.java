/*
 * Searches for movie details by keyword, category and area and delivers a MovieDetailList to a
 * RequestListener. setParams stores the three values, and doInBackground passes them with an
 * AlbumListParser to loadDetailRelation. onPostExecute casts and forwards the response, and each
 * failure hook runs the superclass handling before notifying the listener.
 */
package com.belviza.infinitemovies.request;

import android.content.Context;

import com.belviza.infinitemovies.network.api.MoviesHttpApi;
import com.belviza.infinitemovies.parser.AlbumListParser;
import com.belviza.infinitemovies.model.MovieDetailList;

public class SearchRequest extends AsyncRequestTask {

    private String keyword;
    private String category;
    private String area;
    private RequestListener<MovieDetailList> listener;

    public SearchRequest(Context c) {
        super(c);
    }

    public RequestListener<MovieDetailList> getListener() {
        return listener;
    }

    public void notifySuccess(int cur, MovieDetailList proMgr) {
        if (listener != null) {
            listener.onRequestSuccess(cur, proMgr);
        }
    }

    /**
     * The name argument becomes the keyword; all three values stay null until this is called.
     */
    public void setParams(String name, String category, String area) {
        this.keyword = name;
        this.category = category;
        this.area = area;
    }

    public void setListener(RequestListener<MovieDetailList> listener) {
        this.listener = listener;
    }

    public void dataNull(int cur, String errorInfo) {
        super.dataNull(cur, errorInfo);
        if (listener != null) {
            listener.onRequestFailed();
        }
    }

    public com.letv.http.bean.ResponseHolder<MovieDetailList> doInBackground() {
        // Arguments go out as keyword, area, category, not in setParams order: for setParams("x",
        // "drama", "eu") the call receives "x", "eu", "drama".
        com.letv.http.bean.ResponseHolder<MovieDetailList> parser = MoviesHttpApi.loadDetailRelation(
                new AlbumListParser(), keyword, area, category);
        return parser;
    }

    public void netErr(int cur, String errorInfo) {
        super.netErr(cur, errorInfo);
        if (listener != null) {
            listener.onRequestFailed();
        }
    }

    public void netNull() {
        super.netNull();
        if (listener != null) {
            listener.onRequestFailed();
        }
    }

    public void onPostExecute(int cur, com.letv.http.bean.LetvResponse result) {
        notifySuccess(cur, (MovieDetailList) result);
    }
}
