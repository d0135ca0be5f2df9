/*
 * A request task that sends a list of parameters through RequestManager with a
 * CommonResponseParser and reports the outcome to an optional RequestListener. A parsed response
 * is cast to CommonResponse and passed to onRequestSuccess. No network, a network error or empty
 * data each call onRequestFailed before the base class's handling runs.
 */
package com.belviza.infinitemovies.report;

import android.content.Context;

import com.belviza.infinitemovies.request.AsyncRequestTask;
import com.belviza.infinitemovies.request.RequestListener;
import com.belviza.infinitemovies.bean.CommonResponse;
import com.belviza.infinitemovies.http.request.RequestManager;
import com.belviza.infinitemovies.parser.CommonResponseParser;
import com.letv.http.bean.LetvResponse;
import com.letv.http.bean.ResponseHolder;

import java.util.List;

public class MovieQueryTask extends AsyncRequestTask {

    /**
     * May stay null; each notification checks it first, so the task also runs with no listener.
     */
    private RequestListener<CommonResponse> callback;

    private List params;

    @Override
    public void onPostExecute(int what, LetvResponse response) {
        // The cast relies on the response coming from the CommonResponseParser used in
        // doInBackground.
        notifySuccess(what, (CommonResponse) response);
    }

    public RequestListener<CommonResponse> getCallback() {
        return callback;
    }

    public void setCallback(RequestListener<CommonResponse> callback) {
        this.callback = callback;
    }

    @Override
    public void netNull() {
        if (callback != null) {
            // The boolean returned by onRequestFailed is ignored.
            callback.onRequestFailed();
        }
        super.netNull();
    }

    @Override
    public void netErr(int what, String msg) {
        if (callback != null) {
            callback.onRequestFailed();
        }
        super.netErr(what, msg);
    }

    @Override
    public void dataNull(int what, String msg) {
        if (callback != null) {
            callback.onRequestFailed();
        }
        super.dataNull(what, msg);
    }

    /**
     * The list is stored as given and passed unchanged to RequestManager.request.
     */
    public MovieQueryTask(Context context, List params){
        super(context);
        this.params = params;
    }
    @Override
    public ResponseHolder<CommonResponse> doInBackground() {
        return RequestManager.request(new CommonResponseParser(), params);
    }

    public void notifySuccess(int what, CommonResponse response) {
        if (callback != null) {
            callback.onRequestSuccess(what, response);
        }
    }
}
