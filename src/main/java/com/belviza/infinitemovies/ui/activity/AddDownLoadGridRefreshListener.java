/*
 * Loads the next page of episodes into the download grid on pull-to-refresh. It only loads while
 * the network is up and fewer episodes are loaded than the album's trailer count.
 */
package com.belviza.infinitemovies.ui.activity;

import android.widget.GridView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.belviza.infinitemovies.R;
import com.belviza.infinitemovies.util.NetworkUtils;
import com.belviza.infinitemovies.util.ToastUtil;

class AddDownLoadGridRefreshListener implements PullToRefreshBase.OnRefreshListener<GridView> {
    final AddDownLoadActivity activity;

    AddDownLoadGridRefreshListener(AddDownLoadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<GridView> refreshView) {
        if (NetworkUtils.isNetworkAvailable()) {
            // getTrailer is parsed as the total episode count, so a non-numeric value throws
            // NumberFormatException. For example, 20 loaded of 40 loads another page, while 40 of
            // 40 shows the complete toast.
            if (activity.albumInfo.getEpisodes().size() < Integer.parseInt(activity.albumInfo
                    .getTrailer())) {
                if (activity.itemHelper != null) {
                    // Any previous loader is cancelled before pageIndex advances and a new loader
                    // is started for that page.
                    activity.itemHelper.cancel();
                }
                activity.pageIndex++;
                activity.itemHelper = new AddDownloadLoader(activity, activity);
                activity.itemHelper.start();
            } else {
                ToastUtil.showToast(activity, R.string.episodes_complete);
                activity.gridRefreshView.onRefreshComplete();
            }
        } else {
            activity.gridRefreshView.onRefreshComplete();
            ToastUtil.showToast(activity, R.string.network_disconnect);
        }
    }
}
