/*
 * Resolves a cloud code and type into a VideoInfoBean and reports it to a RequestListener.
 * setParams must come before the task runs. doInBackground packs both values with fixed request
 * entries into a new Bundle and passes it with a CloudDiskParser to loadJiexi, and onPostExecute
 * casts and forwards the result. Failure hooks run the superclass handling, then notify the
 * listener and log.
 */
package com.belviza.infinitemovies.request;

import android.content.Context;
import android.os.Bundle;

import com.belviza.infinitemovies.network.api.MoviesHttpApi;
import com.belviza.infinitemovies.parser.CloudDiskParser;
import com.belviza.infinitemovies.model.VideoInfoBean;
import com.belviza.infinitemovies.util.LogUtil;

public class CloudPlayRequest extends AsyncRequestTask {

    public String                        name;
    private String                                            cloudCode;
    private String                                            type;
    private RequestListener<VideoInfoBean> listener;
    public CloudPlayRequest(Context c) {
        super(c);
    }

    public void notifySuccess(int pid, VideoInfoBean info) {
        if (listener != null) {
            listener.onRequestSuccess(pid, info);
        }
    }

    public void setListener(RequestListener<VideoInfoBean> listener) {
        this.listener = listener;
    }

    /**
     * Both values stay null until this is called, and doInBackground reads them again on every
     * run.
     */
    public void setParams(String cloudCode, String type) {
        this.cloudCode = cloudCode;
        this.type = type;
    }

    public void dataNull(int errorId, String error) {
        super.dataNull(errorId, error);
        // The log line is written only when a listener is set; with none, nothing beyond the
        // superclass handling happens here.
        if (listener != null) {
            listener.onRequestFailed();
            LogUtil.e("PlayMediaController", "request cloud data dataNull and reason is data is null");
        }
    }

    @Override
    public com.letv.http.bean.ResponseHolder<VideoInfoBean> doInBackground() {
        // A fresh bundle is built on each call, so no entries carry over between runs.
        Bundle infoBundle = new Bundle();
        infoBundle.putString("cloudcode", cloudCode);
        infoBundle.putString("type", type);
        infoBundle.putString("src", "nets");
        infoBundle.putString("requesttype", "play");
        infoBundle.putString("cdetype", "2");
        com.letv.http.bean.ResponseHolder<VideoInfoBean> playerInfo = MoviesHttpApi.loadJiexi(new CloudDiskParser(),
                                                                                   infoBundle);
        return playerInfo;
    }

    public void netErr(int errorId, String error) {
        super.netErr(errorId, error);
        if (listener != null) {
            LogUtil.e("PlayMediaController", "request cloud data netErr and reason is request exception");
            listener.onRequestFailed();
        }
    }

    public void netNull() {
        super.netNull();
        if (listener != null) {
            LogUtil.e("PlayMediaController", "request cloud data netNull and reason is net is unavailable");
            listener.onRequestFailed();
        }
    }

    public void onPostExecute(int pid, com.letv.http.bean.LetvResponse info) {
        notifySuccess(pid, (VideoInfoBean) info);
    }
}
