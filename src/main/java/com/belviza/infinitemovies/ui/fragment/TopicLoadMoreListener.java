/*
 * Connects the list's pull gestures to loading. A refresh restarts from page 1 in replace mode and
 * requests the ad again, while a load-more appends the current page when hasMore is true.
 */
package com.belviza.infinitemovies.ui.fragment;

import com.belviza.infinitemovies.listener.RefreshListener;

class TopicLoadMoreListener extends RefreshListener {
    final TopicFragment owner;

    TopicLoadMoreListener(TopicFragment topicFragment) {
        owner = topicFragment;
    }

    @Override
    protected void onRefreshData() {
        owner.page = 1;
        if (owner.loadTask != null && !owner.loadTask.isCancelled()) {
            owner.loadTask.cancel();
            owner.loadTask = null;
        }
        owner.loadTask = new TopicLoadTask(owner,
                owner.getActivity(), false, true);
        owner.loadTask.start();
        // 下拉刷新再次重新请求广告数据
        owner.refreshAd();
    }

    @Override
    protected void onLoadMoreData() {
        if (owner.hasMore) {
            if (owner.loadTask != null && !owner.loadTask.isCancelled()) {
                owner.loadTask.cancel();
                owner.loadTask = null;
            }
            owner.loadTask = new TopicLoadTask(owner,
                    owner.getActivity(), false, false);
            owner.loadTask.start();
        } else {
            // With no more pages, message 0 to TopicRefreshHandler ends the pull animation 50 ms
            // later.
            owner.handler.sendEmptyMessageDelayed(0, 50);
        }
    }
}
