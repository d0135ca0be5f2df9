/*
 * Handles the answer to an ad-data request for VideoDetailActivity. A successful response is cast
 * to AdDataBean, and its image, click URL and ad type are copied into the activity's banner fields
 * before the banner is redrawn. A failure is logged and passed to the activity's failure handler.
 */
package com.belviza.infinitemovies.ui.activity;

import com.belviza.infinitemovies.model.AdDataBean;
import com.belviza.infinitemovies.request.RequestListener;
import com.belviza.infinitemovies.util.LogUtil;
import com.letv.http.bean.LetvResponse;

class AdDataCallback implements RequestListener {
    final VideoDetailActivity activity;

    AdDataCallback(VideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPreRequest() {

    }

    @Override
    public void onRequestSuccess(int requestType, LetvResponse response) {
        // The cast only works when the request was built to return an AdDataBean; any other
        // response type throws ClassCastException here.
        onAdDataLoaded(requestType, (AdDataBean) response);
    }

    @Override
    public boolean onRequestFailed() {
        LogUtil.error("Video_Detail", "!!!!!!!!!!!!!!请求广告数据失败!!!!!!!!!!!!!!");
        activity.onAdDataFailed();
        return false;
    }

    public void onAdDataLoaded(int requestType, AdDataBean data) {
        LogUtil.error("Video_Detail", "!!!!!!!!!!!!!!AdDataBean：" + data);
        // A null bean leaves every banner field and detailData untouched, so no redraw happens.
        if (data != null) {
            LogUtil.error("Video_Detail", "!!!!请求广告数据成功!!!!");
            activity.detailData = data;
            activity.bannerImageUrl = data.getAdImage();
            activity.bannerClickUrl = data.getAdUrl();
            activity.bannerAdType = data.getAdType();
            activity.refreshBannerAd();
        }
    }
}
