/*
 * Request listener for the main activity's stream config. The success callback casts the response
 * to StreamConfig and hands it to handleResult. The pre-request hook does nothing, and the failure
 * hook returns false.
 */
package com.belviza.infinitemovies.ui.activity;

import com.belviza.infinitemovies.lottery.LotteryManager;
import com.belviza.infinitemovies.model.StreamConfig;
import com.belviza.infinitemovies.request.RequestListener;
import com.belviza.infinitemovies.view.PromotionDialog;
import com.letv.http.bean.LetvResponse;

/**
 * Receives the stream config. It may show a promotion dialog and always forwards the config to the
 * side menu.
 */
class MainActivityDataListener implements RequestListener {
    final MainActivity activity;

    MainActivityDataListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    public void handleResult(int type, StreamConfig config) {
        // LotteryManager decides per config whether to pop up, and a new PromotionDialog is
        // created for each call that qualifies.
        if(LotteryManager.getInstance().shouldShowPopWin(config)) {
            new PromotionDialog().show(this.activity, config);
        }

        this.activity.menuFragment.setSpreadData(config);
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
        this.handleResult(type, ((StreamConfig)response));
    }

}
