/*
 * Loads the launch image configuration for the splash screen in the background and reports the
 * outcome to an optional listener. doInBackground fetches and parses the startup data with the
 * session key given at construction. onPostExecute forwards the parsed LaunchImageData to
 * onRequestSuccess. No network, a network error and empty data each run the base handling, log
 * under the splash activity's tag, and then call onRequestFailed.
 */
package com.belviza.infinitemovies.ui.activity;

import android.content.Context;

import com.belviza.infinitemovies.model.LaunchImageData;
import com.belviza.infinitemovies.network.api.MoviesHttpApi;
import com.belviza.infinitemovies.parser.StartupConfigParser;
import com.belviza.infinitemovies.request.AsyncRequestTask;
import com.belviza.infinitemovies.request.RequestListener;
import com.belviza.infinitemovies.util.LogUtil;

class SplashDataRequest extends AsyncRequestTask {
    final SplashActivity activity;

    private String sessionKey;
    /**
     * Stored as given, even though the constructor takes a raw RequestListener. It may be null.
     */
    private RequestListener<LaunchImageData> callback;

    /**
     * The session key is kept and passed as is to loadStart. A null callback is
     * allowed; results are then dropped.
     */
    public SplashDataRequest(final SplashActivity splashActivity,final Context context, final String sessionKey,final RequestListener requestCallback2) {
        super(context);
        this.activity = splashActivity;
        this.sessionKey=sessionKey;
        callback=requestCallback2;
    }

    @Override
    public com.letv.http.bean.ResponseHolder<LaunchImageData> doInBackground() {
        return MoviesHttpApi.loadStart(new StartupConfigParser(), sessionKey);
    }

    @Override
    public void onPostExecute(final int requestId, final com.letv.http.bean.LetvResponse response) {
        // The response is cast to LaunchImageData, the type StartupConfigParser is used for; any
        // other response type would throw ClassCastException here.
        notifySuccess(requestId, (LaunchImageData) response);
    }


    @Override
    public void netNull() {
        // The base class handles the missing network first; only then is the listener told of the
        // failure.
        super.netNull();
        LogUtil.e(activity.tag, "没有网络");
        if (null != callback) {
            callback.onRequestFailed();
        }
    }

    @Override
    public void netErr(final int requestId, final String errMsg) {
        super.netErr(requestId, errMsg);
        LogUtil.e(activity.tag, "网络异常和数据错误!!! and errMsg is " + errMsg);
        if (null != callback) {
            callback.onRequestFailed();
        }
    }

    @Override
    public void dataNull(int requestId, String errMsg) {
        super.dataNull(requestId,  errMsg);
        LogUtil.e(activity.tag, "数据为空!!! and errMsg is " + errMsg);
        if (null != callback) {
            callback.onRequestFailed();
        }
    }

    /**
     * Does nothing when no callback was given.
     */
    public void notifySuccess(final int requestId, final LaunchImageData data) {
        if (null != callback) {
            callback.onRequestSuccess(requestId, data);
        }
    }
}
