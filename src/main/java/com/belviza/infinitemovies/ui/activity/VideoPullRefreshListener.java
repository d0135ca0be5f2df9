/*
 * Loads the next batch of episodes when the detail scroll view is pulled to refresh. With a
 * network and a known episode total larger than the number already listed, it cancels any running
 * EpisodeLoadTask, advances startIndex, sets autoPlay and starts a new load. In every other case
 * it ends the refresh at once with a toast.
 */
package com.belviza.infinitemovies.ui.activity;

import android.text.TextUtils;
import android.widget.ScrollView;

import com.belviza.infinitemovies.R;
import com.belviza.infinitemovies.util.NetworkUtils;
import com.belviza.infinitemovies.util.ToastUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;

class VideoPullRefreshListener implements OnRefreshListener<ScrollView> {
    final VideoDetailActivity activity;

    VideoPullRefreshListener(VideoDetailActivity videoDetailActivity) {
        this.activity = videoDetailActivity;
    }

    @Override
    public void onRefresh(
            PullToRefreshBase<ScrollView> refreshView) {
        if (NetworkUtils.isNetworkAvailable()) {
            // An empty total means the count is unknown, so no further load is tried.
            if (!TextUtils.isEmpty(activity.albumDetail.getEpisodeTotal())) {
                // Example: 20 loaded out of a total of 40 loads more, while 40 out of 40 shows the
                // failed toast. The total must parse as an integer.
                if (activity.albumDetail.getVideoList().size() < Integer
                        .parseInt(activity.albumDetail.getEpisodeTotal())) {
                    if (null != activity.playSourceHelper) {
                        activity.playSourceHelper.cancel();
                    }
                    // startIndex goes up by one per pull; the same field goes to
                    // AddDownLoadActivity as the pageIndex extra.
                    activity.startIndex = activity.startIndex + 1;
                    activity.autoPlay = true;
                    activity.playSourceHelper = new EpisodeLoadTask(
                            activity, activity);
                    activity.playSourceHelper.start();
                } else {
                    ToastUtil.showToast(activity,
                            R.string.loaddata_failed);
                    // No load is started on this path, so the refresh is ended here.
                    activity.scrollView.onRefreshComplete();
                }
            } else {
                ToastUtil.showToast(activity,
                        R.string.loaddata_failed);
                activity.scrollView.onRefreshComplete();
            }

        } else {
            activity.scrollView.onRefreshComplete();
            ToastUtil.showToast(activity,
                    R.string.network_unavailable);
        }
    }
}
