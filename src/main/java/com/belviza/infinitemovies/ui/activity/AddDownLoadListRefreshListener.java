/*
 * Uses the same next-page logic as the grid listener, but for the list view. When nothing is
 * loaded, the indicator is closed through activity.scheduleRefresh instead of directly.
 */
package com.belviza.infinitemovies.ui.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.belviza.infinitemovies.R;
import com.belviza.infinitemovies.util.NetworkUtils;
import com.belviza.infinitemovies.util.ToastUtil;

class AddDownLoadListRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final AddDownLoadActivity activity;

    AddDownLoadListRefreshListener(AddDownLoadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        if (NetworkUtils.isNetworkAvailable()) {
            // The trailer value is read as the total count. For example, 12 loaded of 12 goes to
            // the complete branch.
            if (activity.albumInfo.getEpisodes().size() < Integer.parseInt(activity.albumInfo
                    .getTrailer())) {
                if (activity.itemHelper != null) {
                    activity.itemHelper.cancel();
                }
                // pageIndex is raised only after the old loader is cancelled, so the new loader
                // reads the next page number.
                activity.pageIndex++;
                activity.itemHelper = new AddDownloadLoader(activity, activity);
                activity.itemHelper.start();
            } else {
                ToastUtil.showToast(activity, R.string.episodes_complete);
                // No loader runs in this branch, so the refresh indicator has to be closed here.
                activity.scheduleRefresh();
            }
        } else {
            activity.scheduleRefresh();
            ToastUtil.showToast(activity, R.string.network_disconnect);
        }
    }
}
