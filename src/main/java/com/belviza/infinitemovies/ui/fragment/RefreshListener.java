/*
 * Pull-to-refresh handler for the recommend scroll view. It stops banner rotation first. When
 * offline it ends the refresh and shows a network-error toast; otherwise it restarts the page-data
 * task and requests ad data again.
 */
package com.belviza.infinitemovies.ui.fragment;

import android.widget.ScrollView;

import com.belviza.infinitemovies.R;
import com.belviza.infinitemovies.util.LogUtil;
import com.belviza.infinitemovies.util.NetworkUtils;
import com.belviza.infinitemovies.util.ToastUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

class RefreshListener implements PullToRefreshBase.OnRefreshListener<ScrollView> {
    private final RecommendFragment fragment;

    RefreshListener(RecommendFragment recommendFragment) {
        this.fragment = recommendFragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
        //在自动轮播的状态下，必须先停掉自动轮播
        fragment.stopAdRotation();
        if (!NetworkUtils.isNetworkAvailable()) {
            // Offline, no request starts that could later call completeRefresh, so the pull
            // animation is ended here.
            fragment.refreshScrollView.onRefreshComplete();
            ToastUtil.showToast(fragment.getActivity(), R.string.network_error);
        } else {
            fragment.startAdTask();
            LogUtil.error("RecommendFragment", "on refresh request addata !!!!prepare!!!!");
            fragment.requestAdData();
        }
    }
}
