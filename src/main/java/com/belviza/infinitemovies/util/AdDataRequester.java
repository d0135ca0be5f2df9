/*
 * Requests the ad data for one page name. Each requestAdData call builds and starts a new
 * AdDataTask. The task notifies the callback before the request, and fetches and parses the
 * response with an AdDataParser built for the same page. On success it passes the code and data to
 * onRequestSuccess. Each of the three failure hooks calls the base implementation first and then
 * onRequestFailed, so a caller sees exactly one outcome callback for each failure path shown.
 */
package com.belviza.infinitemovies.util;

import android.content.Context;

import com.belviza.infinitemovies.model.AdDataBean;
import com.belviza.infinitemovies.network.api.MoviesHttpApi;
import com.belviza.infinitemovies.parser.AdDataParser;
import com.belviza.infinitemovies.request.AsyncRequestTask;
import com.belviza.infinitemovies.request.RequestListener;
import com.letv.http.bean.ResponseHolder;

/**
 * 请求各页面的广告数据(whichpage: home, detail, rank_banner, theme_banner, channel_banner)
 */
public class AdDataRequester {

    /**
     * Kept for the life of this requester and handed to every task it starts.
     */
    private final Context context;

    public AdDataRequester(Context context) {
        this.context = context;
    }

    /**
     * 结果在主线程交给callback: 成功时onRequestSuccess, 无网络/出错/无数据时onRequestFailed
     */
    public void requestAdData(String whichPage, RequestListener<AdDataBean> callback) {
        new AdDataTask(context, whichPage, callback).start();
    }

    /**
     * Static, so a running task holds only the context, page name and callback, not the requester.
     */
    private static class AdDataTask extends AsyncRequestTask<AdDataBean> {
        private final String whichPage;
        private final RequestListener<AdDataBean> callback;

        AdDataTask(Context context, String whichPage, RequestListener<AdDataBean> callback) {
            super(context);
            this.whichPage = whichPage;
            this.callback = callback;
        }

        @Override
        public boolean onPreExecute() {
            callback.onPreRequest();
            // Always returns true, whatever the callback did in onPreRequest.
            return true;
        }

        @Override
        public ResponseHolder<AdDataBean> doInBackground() {
            // The same page name selects both the parser and the request parameter, so the two
            // always agree.
            return MoviesHttpApi.loadAd(new AdDataParser(whichPage), whichPage);
        }

        @Override
        public void onPostExecute(int responseCode, AdDataBean data) {
            callback.onRequestSuccess(responseCode, data);
        }

        @Override
        public void netNull() {
            // The base handling runs before the callback is told about the failure; the same order
            // is used for netErr and dataNull.
            super.netNull();
            callback.onRequestFailed();
        }

        @Override
        public void netErr(int responseCode, String errorMessage) {
            super.netErr(responseCode, errorMessage);
            callback.onRequestFailed();
        }

        @Override
        public void dataNull(int responseCode, String errorMessage) {
            super.dataNull(responseCode, errorMessage);
            callback.onRequestFailed();
        }
    }
}
