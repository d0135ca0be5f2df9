/*
 * Fetches one page of topics for TopicFragment and merges it into the fragment's list. The page
 * number is copied from owner.page at construction. onDataLoaded creates the adapter on first use,
 * or else appends or replaces data according to isRefresh, then updates paging and ends the
 * refresh. Network errors, empty network results and empty data each switch to the error state
 * with their own retry listener.
 */
package com.belviza.infinitemovies.ui.fragment;

import android.content.Context;

import com.belviza.infinitemovies.adapter.TopicAdapter;
import com.belviza.infinitemovies.model.TopicAdList;
import com.belviza.infinitemovies.network.api.MoviesHttpApi;
import com.belviza.infinitemovies.parser.ThemeListParser;
import com.belviza.infinitemovies.request.AsyncRequestTask;
import com.letv.http.bean.ResponseHolder;

class TopicLoadTask extends AsyncRequestTask<TopicAdList> {
    private int currentPage;
    private boolean isRefresh = true;
    final TopicFragment owner;

    /**
     * Both flags are Boolean and are unboxed here, so null for either throws. isLoading true shows
     * the loading state at once.
     */
    public TopicLoadTask(TopicFragment topicFragment, Context context, Boolean isLoading,
                         Boolean isRefresh) {
        super(context);
        this.owner = topicFragment;

        currentPage = owner.page;
        this.isRefresh = isRefresh;

        if (isLoading) {
            owner.loadLayout.showLoading(false);
        }
    }

    @Override
    public ResponseHolder<TopicAdList> doInBackground() {
        return MoviesHttpApi.loadThemeList(currentPage, 10, new ThemeListParser());
    }

    @Override
    public void onPostExecute(int httpCode, TopicAdList response) {
        onDataLoaded(httpCode, response);
    }

    public void onDataLoaded(int code, TopicAdList response) {

        // The first result always becomes the data set, whatever isRefresh says.
        if (owner.adapter == null) {
            owner.topicData = response;
            owner.adapter = new TopicAdapter(owner.getActivity(), owner.topicData);
            owner.listView.setAdapter(owner.adapter);

        } else {
            // Appending leaves topicData unchanged, while a refresh replaces it and restores the
            // normal pull-up labels.
            if (!isRefresh) {
                owner.adapter.appendTopic(response);
            } else {
                owner.topicData = response;
                owner.adapter.setTopic(owner.topicData);
                owner.showRefreshLabels();
            }
            owner.adapter.notifyDataSetChanged();
        }

        // A full page carries 11 ads, one more than the page size of 10. A full page advances
        // page, and any other size marks the end: 11 ads on page 1 set page to 2, while 7 ads call
        // showLoadMoreLabels.
        if (response.getAds().size() - 1 == 10) {
            owner.page++;
        } else {
            // 无更多数据时
            owner.showLoadMoreLabels();
        }

        owner.listView.onRefreshComplete();
        owner.loadLayout.showContent();
    }

    @Override
    public void netErr(int requestCode, String msg) {
        super.netErr(requestCode, msg);

        owner.loadLayout.showErrorState(false, false);
        owner.loadLayout.setmRefreshData(new TopicErrorRetryListener(this));
    }

    @Override
    public void netNull() {
        super.netNull();

        owner.loadLayout.showErrorState(false, false);
        owner.loadLayout.setmRefreshData(new TopicNullRetryListener(this));
    }

    @Override
    public void dataNull(int code, String msg) {
        super.dataNull(code, msg);

        owner.loadLayout.showErrorState(false, false);
        owner.loadLayout.setmRefreshData(new TopicDataRetryListener(this));
    }
}
