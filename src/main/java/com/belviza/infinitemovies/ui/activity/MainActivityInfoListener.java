/*
 * Request listener that hands a successful config response to the main activity's
 * applyHotAppConfig. It does no work before the request and returns false from the failure hook.
 */
package com.belviza.infinitemovies.ui.activity;

import com.belviza.infinitemovies.model.ConfigResponse;
import com.belviza.infinitemovies.request.RequestListener;
import com.letv.http.bean.LetvResponse;

public class MainActivityInfoListener implements RequestListener {
    final MainActivity activity;

    public MainActivityInfoListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    /**
     * The type argument is ignored, and only the response body reaches the activity.
     */
    public void handleInfo(int type, ConfigResponse bean) {
        this.activity.applyHotAppConfig(bean);
    }

    @Override
    public void onPreRequest() {
    }

    @Override
    public boolean onRequestFailed() {
        return false;
    }

    @Override  // com.belviza.infinitemovies.request.RequestListener
    public void onRequestSuccess(int type, LetvResponse response) {
        // Assumes a ConfigResponse response. Another type throws ClassCastException.
        this.handleInfo(type, ((ConfigResponse)response));
    }

}
