/*
 * Fetches one page of 18 videos for the topic detail screen and merges it into the grid. A reset
 * request replaces topicData, builds a new adapter, and shows the content and topic info; a
 * non-reset request appends to the existing adapter. In both cases pageIndex advances, and a short
 * page tells the activity that the last page was reached. On no network or a network error it
 * shows the full error view, or, when showErrorPage is false, a toast and an ended refresh.
 */
package com.belviza.infinitemovies.ui.activity;

import android.content.Context;

import com.belviza.infinitemovies.R;
import com.belviza.infinitemovies.adapter.ChannelGridAdapter;
import com.belviza.infinitemovies.model.ChannelVideoGroup;
import com.belviza.infinitemovies.network.api.MoviesHttpApi;
import com.belviza.infinitemovies.parser.AlbumParser;
import com.belviza.infinitemovies.request.AsyncRequestTask;
import com.belviza.infinitemovies.util.UiUtil;

class TopicListRequest extends AsyncRequestTask {
    final TopicDetailActivity activity;

    private int page;

    /**
     * resetList chooses between replacing and appending; showErrorPage chooses between the error
     * view and a toast on failure.
     */
    private boolean resetList = true;
    private boolean showErrorPage = false;

    public TopicListRequest(TopicDetailActivity topicDetailActivity, Context context, int page, final boolean resetList, final boolean showErrorPage) {
        super(context);
        this.activity = topicDetailActivity;
        this.page = page;
        this.resetList = resetList;
        this.showErrorPage = showErrorPage;
    }


    @Override
    public com.letv.http.bean.ResponseHolder<ChannelVideoGroup> doInBackground() {
        // The page size of 18 must match the short-page check in onDataLoaded.
        return MoviesHttpApi.loadTheme(new AlbumParser(), page, 18, activity.topicId);
    }


    @Override
    public void onPostExecute(int reqId, com.letv.http.bean.LetvResponse response) {
        onDataLoaded(reqId, (ChannelVideoGroup) response);
    }

    public void onDataLoaded(int reqid, final ChannelVideoGroup result) {
        activity.hideLoadingView();
        if (resetList) {
            // pageIndex is set to 1 here and raised to 2 below, so after a reset the next
            // load-more asks for page 2.
            activity.pageIndex = 1;
            activity.topicData = result;
            activity.adapter = new ChannelGridAdapter(activity,
                    activity.topicData);
            activity.gridView.setAdapter(activity.adapter);
            activity.showContentView();
            activity.updateTopicInfo(result);
        } else {
            // Appending needs the adapter created by an earlier reset load.
            activity.adapter.appendData(result);
        }
        // a page shorter than the page size is the last one
        if (result.getVideos().size() < 18) {
            // Example: 18 items means more may follow, while 7 items marks this page as the last.
            activity.onLastPageLoaded(this.page);
        }
        // pageIndex advances even after the last page; TopicLoadMoreListener checks hasMore, not
        // pageIndex, before loading more.
        activity.pageIndex++;

    }

    @Override
    public void netNull() {
        if (showErrorPage) {
            activity.showErrorView();
        } else {
            UiUtil.showToast(R.string.loaddata_fault);
            activity.pullRefreshView.onRefreshComplete();
        }
        super.netNull();
    }

    @Override
    public void netErr(int reqid, String errMsg) {
        if (showErrorPage) {
            activity.showErrorView();
        } else {
            UiUtil.showToast(R.string.loaddata_fault);
            activity.pullRefreshView.onRefreshComplete();
        }
        super.netErr(reqid, errMsg);
    }
}
