/*
 * Fetches a page of episodes for the current album and wires it into the detail pager on the main
 * thread. The group id is the subName of the config's first group, or the album tag when there are
 * no groups. Paging uses activity.startIndex and maxProgress. The first result creates
 * DetailPagerAdapter and picks the starting tab and pull mode, and later results only refresh the
 * adapter. With no groups or no episodes it starts a recommendation request, and failures show the
 * pick_fail toast after base handling.
 */
package com.belviza.infinitemovies.ui.activity;

import android.content.Context;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.belviza.infinitemovies.R;
import com.belviza.infinitemovies.adapter.DetailPagerAdapter;
import com.belviza.infinitemovies.model.ProgramDetail;
import com.belviza.infinitemovies.model.SeriesGroups;
import com.belviza.infinitemovies.network.api.MoviesHttpApi;
import com.belviza.infinitemovies.parser.WebsitePageParser;
import com.belviza.infinitemovies.request.AsyncRequestTask;
import com.belviza.infinitemovies.util.UiUtil;
import com.letv.http.bean.LetvResponse;
import com.letv.http.bean.ResponseHolder;

class EpisodeLoadTask extends AsyncRequestTask {
    final VideoDetailActivity activity;

    public EpisodeLoadTask(VideoDetailActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public ResponseHolder<ProgramDetail> doInBackground() {
        SeriesGroups config = activity.albumDetail.getConfig();
        // This is the fallback id. For example, groups [g1, g2] give g1's subName, while a null
        // config keeps the tag.
        String defaultGroupId = activity.albumDetail.getTag();
        if (config != null && config.getGroups() != null && !config.getGroups().isEmpty()) {
            defaultGroupId = config.getGroups().get(0).getSubName();
        }
        return MoviesHttpApi.loadWebsitePaging(new WebsitePageParser(defaultGroupId, activity.albumDetail), defaultGroupId,
                activity.albumDetail.getPublisher(), activity.startIndex, activity.maxProgress);
    }

    @Override
    public void onPostExecute(int requestType, LetvResponse data) {
        onEpisodesLoaded(requestType, (ProgramDetail) data);
    }

    @Override
    public void dataNull(int requestType, String requestHint) {
        super.dataNull(requestType, requestHint);
        UiUtil.showToast(R.string.pick_fail);
    }

    @Override
    public void netErr(int requestType, String requestHint) {
        super.netErr(requestType, requestHint);
        UiUtil.showToast(R.string.pick_fail);
    }

    @Override
    public void netNull() {
        super.netNull();
        UiUtil.showToast(R.string.pick_fail);
    }

    public void onEpisodesLoaded(int requestType, ProgramDetail data) {
        // albumInfo is replaced before the popup adapter and the checks below read it.
        activity.albumInfo = data.getConfig();
        activity.popupAdapter.setAlbumInfo(activity.albumInfo);
        activity.albumDetail.setEpisodes(data.getEpisodes());
        activity.updateDescription();
        // Only the first result builds the adapter and binds the tab strip to the pager; later
        // calls just refresh the episodes.
        if (activity.detailAdapter == null) {
            activity.detailAdapter = new DetailPagerAdapter(activity.getSupportFragmentManager(), activity,
                    activity.albumDetail, activity.historyRecord);
            activity.viewPager.setAdapter(activity.detailAdapter);
            activity.tabStrip.setViewPager(activity.viewPager);
            if (activity.albumInfo != null && activity.albumInfo.getGroups() != null && !activity.albumInfo.getGroups()
                    .isEmpty()) {
                if (data.getEpisodes() != null && !data.getEpisodes().isEmpty()) {
                    // Keywords "2" keeps the current tab and pull mode. Any other value selects
                    // tab 1 and enables pulling from the end.
                    if (!activity.albumDetail.getKeywords().equals("2")) {
                        activity.viewPager.setCurrentItem(1);
                        activity.scrollView.setMode(Mode.PULL_FROM_END);
                    }
                } else {
                    // This selects position getCount(), one past the last index, and turns off
                    // swiping and pulling.
                    int count = activity.detailAdapter.getCount();
                    activity.viewPager.setCurrentItem(count);
                    activity.viewPager.setEnableToScroll(false);
                    activity.scrollView.setMode(Mode.DISABLED);
                }
            } else {
                int count = activity.detailAdapter.getCount();
                activity.viewPager.setCurrentItem(count);
                activity.viewPager.setEnableToScroll(false);
                activity.scrollView.setMode(Mode.DISABLED);
            }

        } else {
            activity.detailAdapter.refreshEpisodes();
        }
        // A pull refresh still in progress is closed whether the adapter was just built or only
        // refreshed.
        if (activity.scrollView != null && activity.scrollView.isRefreshing()) {
            activity.scrollView.onRefreshComplete();
        }

        // RecommendCallback starts its request in its constructor, so creating the object is
        // enough.
        if (activity.albumInfo == null || activity.albumInfo.getGroups() == null || activity.albumInfo
                .getGroups().isEmpty() || data.getEpisodes() == null || data.getEpisodes()
                .isEmpty()) {
            // 选集内容empty，请求推荐数据
            new RecommendCallback(activity);
        }
        activity.showContentView();
    }
}
