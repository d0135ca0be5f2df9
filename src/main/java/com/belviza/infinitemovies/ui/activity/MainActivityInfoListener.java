package com.belviza.infinitemovies.ui.activity;

import com.belviza.infinitemovies.model.SubjectBean;
import com.belviza.infinitemovies.request.RequestCallback2;
import com.letv.http.bean.ResponseBean;

/**
 * Forwards a subject result to the activity.
 */
public class MainActivityInfoListener implements RequestCallback2 {
    final MainActivity activity;

    public MainActivityInfoListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    public void handleInfo(int type, SubjectBean bean) {
        this.activity.handleSubject(bean);
    }

    @Override
    public void onPreRequest() {
    }

    @Override
    public boolean onRequestFailed() {
        return false;
    }

    @Override  // com.belviza.infinitemovies.request.RequestCallback2
    public void onRequestSuccess(int type, ResponseBean response) {
        // Assumes a SubjectBean response. Another type throws ClassCastException.
        this.handleInfo(type, ((SubjectBean)response));
    }

}
