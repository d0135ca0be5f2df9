/*
 * Retry handler for the error layout. It replaces any running page-data task with a new one,
 * requests ad data again and puts the layout back into its loading state.
 */
package com.belviza.infinitemovies.ui.fragment;

import com.belviza.infinitemovies.view.RetryCallback;

/*
 * 错误布局时尝试重新刷新
 */
class AdRefreshCallback implements RetryCallback {
    private final RecommendFragment fragment;

    AdRefreshCallback(RecommendFragment recommendFragment) {
        this.fragment = recommendFragment;
    }

    @Override
    public void onRetry() {
        // Cancelling first keeps at most one uncancelled page-data task referenced by the
        // fragment.
        if (fragment.adRequestTask != null && !fragment.adRequestTask.isCancelled()) {
            fragment.adRequestTask.cancel();
            fragment.adRequestTask = null;
        }
        //重新请求页面数据
        fragment.adRequestTask = new RecommendDataCallback(fragment, fragment.getActivity());
        fragment.adRequestTask.start();
        fragment.requestAdData();
        fragment.loadLayout.showLoading(false);
    }
}
