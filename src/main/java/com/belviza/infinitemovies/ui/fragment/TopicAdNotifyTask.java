/*
 * Runs once, 500 ms after an ad arrived while the topic adapter was still null, and copies the
 * fragment's current adData into the adapter if the adapter exists by then. If it is still null,
 * nothing happens and no further attempt is made.
 */
package com.belviza.infinitemovies.ui.fragment;

import com.belviza.infinitemovies.util.LogUtil;

class TopicAdNotifyTask implements Runnable {
    final TopicAdCallback callback;

    TopicAdNotifyTask(TopicAdCallback topicAdCallback) {
        callback = topicAdCallback;
    }

    @Override
    public void run() {
        LogUtil.error(callback.topicFragment.TAG,
                "adapter is null and after 500ms notify adapter");
        if (callback.topicFragment.adapter != null) {
            callback.topicFragment.adapter.setBannerUrl(callback.topicFragment.adData.getAdImage());
            callback.topicFragment.adapter.setTopicName(callback.topicFragment.adData.getAdUrl());
            callback.topicFragment.adapter.setBannerAdType(callback.topicFragment.adData
                    .getAdType());
            // Unlike the other banner updates, an ad of type "1" (in any case) is stored without
            // redrawing the list.
            if (!"1".equalsIgnoreCase(callback.topicFragment.adData.getAdType())) {
                callback.topicFragment.adapter.notifyDataSetChanged();
            }
        }
    }
}
