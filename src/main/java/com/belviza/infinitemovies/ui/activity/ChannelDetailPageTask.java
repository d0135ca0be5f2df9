/*
 * Background request that loads one page of a channel's item grid, filtered by the user's selected
 * conditions, and merges it into ChannelDetailActivity. The constructor picks the page to fetch
 * and may switch the activity to its loading state. doInBackground builds the query from the
 * activity's selected filters, and onPostExecute hands the parsed series to onChannelLoaded, which
 * appends or replaces adapter data and advances the activity's shared currentPage counter. Both
 * failure callbacks stop the pull-to-refresh spinner, so the grid never stays stuck in the
 * refreshing state.
 */
package com.belviza.infinitemovies.ui.activity;

import android.content.Context;
import android.widget.GridView;

import com.belviza.infinitemovies.adapter.CategoryAdapter;
import com.belviza.infinitemovies.model.SeriesBean;
import com.belviza.infinitemovies.model.StreamUrl;
import com.belviza.infinitemovies.network.api.MoviesHttpApi;
import com.belviza.infinitemovies.parser.ChannelDetailParser;
import com.belviza.infinitemovies.request.AsyncRequestTask;
import com.belviza.infinitemovies.util.UiUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.ArrayList;

class ChannelDetailPageTask extends AsyncRequestTask {
    private int page;
    private boolean isRefresh;
    private boolean isFirstLoad;
    final ChannelDetailActivity activity;

    /**
     * A refresh always asks for page 1; a load-more asks for the activity's current page counter,
     * read once here so later changes to currentPage do not affect this request.
     */
    public ChannelDetailPageTask(ChannelDetailActivity channelActivity, Context context, boolean first, boolean isRefresh) {
        super(context);
        page = 1;
        this.isRefresh = false;
        isFirstLoad = false;
        activity = channelActivity;
        if (isRefresh)
            page = 1;
        else
            page = channelActivity.currentPage;
        this.isRefresh = isRefresh;
        isFirstLoad = first;
        // Only the first load swaps the whole screen to the loading state; refreshes and load-more
        // keep the grid visible and rely on the pull-to-refresh indicator.
        if(first) {
            activity.showLoadingState();
        }
    }

    /**
     * Each condition carries its filter key in getSize and its value in getFormat; a value of
     * "all" leaves that filter empty, and when two conditions share a key the later one wins. Keys
     * other than year, subcategory, area and orderby are ignored. A null list sends every filter
     * as an empty string.
     */
    private com.letv.http.bean.ResponseHolder<SeriesBean> requestChannelPage(int page, ArrayList<StreamUrl> conditions) {
        String year = "";
        String subcategory = "";
        String area = "";
        String orderby = "";
        if (conditions != null) {
            for (StreamUrl streamUrl : conditions) {
                if ("all".equals(streamUrl.getFormat())) {
                    continue;
                }
                String size = streamUrl.getSize();
                if ("year".equals(size)) {
                    year = streamUrl.getFormat();
                } else if ("subcategory".equals(size)) {
                    subcategory = streamUrl.getFormat();
                } else if ("area".equals(size)) {
                    area = streamUrl.getFormat();
                } else if ("orderby".equals(size)) {
                    orderby = streamUrl.getFormat();
                }
            }
        }
        // The page size of 18 here must match the check in onChannelLoaded that decides whether
        // more pages exist.
        return MoviesHttpApi.loadMovieListNew(new ChannelDetailParser(), orderby, page, subcategory, 18, area,
                activity.channelName, year);
    }

    /**
     * With no adapter yet, the adapter is built from the activity's existing channelModel and the
     * page counter is left as it is.
     */
    public void onChannelLoaded(int statusCode, SeriesBean series) {
        activity.titleView.setText(series.getTitle());
        activity.actionBar.setTitle(series.getTitle());
        if (activity.adapter == null) {
            activity.adapter = new CategoryAdapter(activity.getApplicationContext(), activity.channelModel);
            activity.gridView.setAdapter(activity.adapter);
            activity.gridView.onRefreshComplete();
        } else {
            // Load-more appends to the adapter and scrolls by the footer height over 500 ms so the
            // newly added rows come into view.
            if(!isRefresh) {
                int count = activity.adapter.getCount();
                activity.adapter.addData(series);
                ((GridView) activity.gridView.getRefreshableView()).smoothScrollBy(activity.gridView.footerSize(), 500);
                activity.gridView.onRefreshComplete();
            } else {
                // A refresh resets the counter to 1 and replaces the model; the increment below
                // then sets it to 2 for the next load-more.
                activity.currentPage = 1;
                activity.channelModel = series;
                activity.adapter.setData(activity.channelModel);
                activity.gridView.onRefreshComplete();
            }
            activity.currentPage = activity.currentPage + 1;
            activity.adapter.notifyDataSetChanged();
            activity.showContentState();

            // A short page means the end was reached: for example 12 episodes (fewer than 18) ends
            // paging at this page, while a full 18 enables pulling in both directions to load
            // more.
            if (series.getEpisodes().size() < 18) {
                activity.setLoadFinished(page);
            } else {
                activity.gridView.setMode(PullToRefreshBase.Mode.BOTH);
            }
        }
    }

    @Override
    public com.letv.http.bean.ResponseHolder<SeriesBean> doInBackground() {
        return requestChannelPage(page, activity.selectedItems);
    }

    @Override
    public void netErr(int statusCode, String errMsg) {
        super.netErr(statusCode, errMsg);
        // A failed first load resets paging and shows the full-screen error state; later failures
        // keep the loaded content and only show a toast.
        if (isFirstLoad) {
            activity.currentPage = 1;
            activity.showErrorState();
        } else {
            UiUtil.showToast(0x7f0600c1);
        }
        activity.gridView.onRefreshComplete();
    }

    @Override
    public void netNull() {
        super.netNull();
        if (isFirstLoad) {
            activity.currentPage = 1;
            activity.showErrorState();
        } else {
            UiUtil.showToast(0x7f0600c1);
        }
        activity.gridView.onRefreshComplete();
    }

    @Override
    public void onPostExecute(int statusCode, com.letv.http.bean.LetvResponse result) {
        onChannelLoaded(statusCode, (SeriesBean) result);
    }
}
