/*
 * Requests the play URLs for one title, identified by keyword, category and area, and delivers a
 * PlayUrlMaps to a RequestListener. The three values are set one by one before the task runs and
 * can be read back through getters. doInBackground hands them with a SingleDetailParser to
 * loadPushRequest, and success casts and forwards the response. Failure hooks run the superclass
 * handling before notifying the listener.
 */
package com.belviza.infinitemovies.request;

import android.content.Context;

import com.belviza.infinitemovies.network.api.MoviesHttpApi;
import com.belviza.infinitemovies.parser.SingleDetailParser;
import com.belviza.infinitemovies.model.PlayUrlMaps;

public class SingleDetailRequest extends AsyncRequestTask {

    /**
     * keyword, category and area are null until their setters run, and null is then what
     * loadPushRequest receives.
     */
    private String keyword;
    private String category;
    private String area;
    private RequestListener<PlayUrlMaps> listener;

    public SingleDetailRequest(Context c) {
        super(c);
    }

    public RequestListener<PlayUrlMaps> getListener() {
        return listener;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void notifySuccess(int cur, PlayUrlMaps proMgr) {
        if (listener != null) {
            listener.onRequestSuccess(cur, proMgr);
        }
    }

    public void setListener(RequestListener<PlayUrlMaps> listener) {
        this.listener = listener;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getCategory() {
        return category;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getArea() {
        return area;
    }

    /**
     * Only the fact of failure is reported; the error code and text stay with the superclass
     * handling.
     */
    public void dataNull(int cur, String errorInfo) {
        super.dataNull(cur, errorInfo);
        if (listener != null) {
            listener.onRequestFailed();
        }
    }

    public com.letv.http.bean.ResponseHolder<PlayUrlMaps> doInBackground() {
        // The arguments go out in keyword, category, area order.
        com.letv.http.bean.ResponseHolder<PlayUrlMaps> mgr = MoviesHttpApi.loadPushRequest(new SingleDetailParser(), keyword, category, area);
        return mgr;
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
        notifySuccess(cur, (PlayUrlMaps) result);
    }
}
