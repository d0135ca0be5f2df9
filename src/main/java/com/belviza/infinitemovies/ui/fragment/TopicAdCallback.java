/*
 * Handles the theme banner ad request made by TopicFragment.refreshAd. A non-null result is stored
 * in the fragment's adData; if the topic adapter already exists, the result is copied into it and
 * the list is redrawn. Otherwise a TopicAdNotifyTask is scheduled to try again after 500 ms. A
 * failure is logged and passed to the fragment's onAdRequestFailed.
 */
package com.belviza.infinitemovies.ui.fragment;

import android.os.Handler;
import android.text.TextUtils;

import com.belviza.infinitemovies.model.AdDataBean;
import com.belviza.infinitemovies.request.RequestListener;
import com.belviza.infinitemovies.util.LogUtil;

class TopicAdCallback implements RequestListener<AdDataBean> {
    final TopicFragment topicFragment;


    TopicAdCallback(TopicFragment frag) {
        this.topicFragment = frag;
    }

    @Override
    public void onPreRequest() {

    }

    @Override
    public void onRequestSuccess(int responseCode, AdDataBean adDataBeanResult) {
        onAdLoaded(responseCode, adDataBeanResult);
    }

    @Override
    public boolean onRequestFailed() {
        LogUtil.error(topicFragment.TAG, "!!!!!!!!!!!!!!"
                + "请求广告数据失败" + "!!!!!!!!!!!!!!");
        topicFragment.onAdRequestFailed();
        return false;
    }

    public void onAdLoaded(int responseCode,
                           AdDataBean adDataBean) {
        LogUtil.error(topicFragment.TAG, "!!!!!!!!!!!!!!" + "AdDataBean："
                + adDataBean);
        if (adDataBean != null) {
            LogUtil.error(topicFragment.TAG, "!!!!"
                    + "请求广告数据成功" + "!!!!");
            topicFragment.adData = adDataBean;
            if (topicFragment.adapter != null) {

                topicFragment.adapter.setBannerUrl(adDataBean.getAdImage());
                // The ad URL goes into the adapter's topic name, which TopicFragment.onItemClick
                // opens when the banner row is tapped.
                topicFragment.adapter.setTopicName(adDataBean.getAdUrl());
                topicFragment.adapter.setBannerAdType(adDataBean.getAdType());

                topicFragment.adapter.notifyDataSetChanged();
            } else {
                LogUtil.error(topicFragment.TAG, "adapter is null");
                // The delayed retry is scheduled only when the ad has a type. The no-argument
                // Handler binds to the calling thread's looper, so this callback must run on a
                // thread that has one.
                if (!TextUtils.isEmpty(adDataBean.getAdType())) {
                    Handler handler = new Handler();
                    handler.postDelayed(
                            new TopicAdNotifyTask(this), 500);
                }
            }
        }
    }



}
