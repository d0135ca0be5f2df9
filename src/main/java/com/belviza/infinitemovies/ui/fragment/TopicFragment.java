/*
 * Shows a paged, pull-to-refresh list of topics with a banner ad row. Loading starts when the
 * fragment becomes visible: setUserVisibleHint starts a TopicLoadTask on first display and
 * requests or reapplies the ad through refreshAd. TopicLoadTask fills adapter and topicData,
 * advances page and calls showLoadMoreLabels or showRefreshLabels, which set hasMore.
 * TopicLoadMoreListener reads page and hasMore to refresh or append. A tap on the banner row opens
 * the ad URL, and a tap on any other row opens that topic's detail screen.
 */
package com.belviza.infinitemovies.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.belviza.infinitemovies.adapter.TopicAdapter;
import com.belviza.infinitemovies.application.MoviesApplication;
import com.belviza.infinitemovies.model.AdDataBean;
import com.belviza.infinitemovies.model.TopicAdList;
import com.belviza.infinitemovies.stats.BigDataStats;
import com.belviza.infinitemovies.stats.StatsApi;
import com.belviza.infinitemovies.ui.activity.TopicDetailActivity;
import com.belviza.infinitemovies.util.AppConstants;
import com.belviza.infinitemovies.util.LogUtil;
import com.belviza.infinitemovies.util.UiUtil;
import com.belviza.infinitemovies.util.UmengEvents;
import com.belviza.infinitemovies.view.PublicLoadLayout;
import com.google.android.gms.ads.AdView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class TopicFragment extends Fragment implements AdapterView.OnItemClickListener {

    public static final String TAG = "TopicFrag";
    /**
     * Built in onCreate, before onCreateView, so that load tasks and retry listeners can switch
     * its loading, error and content states. onCreateView returns it as the fragment's view.
     */
    PublicLoadLayout loadLayout;
    TopicAdapter adapter;
    TopicLoadTask loadTask;
    TopicAdList topicData;
    AdDataBean adData;
    /**
     * Next page to request. TopicLoadTask copies it when constructed and increments it after a
     * full page, and refreshes and retries reset it to 1.
     */
    int page = 1;
    /**
     * Cleared by showLoadMoreLabels and set by showRefreshLabels. While it is false, pulling up
     * only ends the refresh animation through handler.
     */
    boolean hasMore = true;
    private AdView adView;
    Handler handler = new TopicRefreshHandler(this);

    PullToRefreshListView listView;

    public static TopicFragment newInstance(int sectionNumber) {
        TopicFragment fragment = new TopicFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    void refreshAd() {
        // The ad is requested only while adData is null. Once a result is stored, later calls
        // reapply it to the adapter instead of requesting again.
        if (adData == null) {
            MoviesApplication.getInstance().getStatisticsManager()
                    .requestAdData("theme_banner", new TopicAdCallback(this));
            LogUtil.error(TAG, "request addata !!!!end!!!!");
        } else {
            if (adapter != null) {
                adapter.setBannerUrl(adData.getAdImage());
                adapter.setTopicName(adData.getAdUrl());
                adapter.setBannerAdType(adData.getAdType());
                LogUtil.error(TAG, "refresh notify adapter");
                adapter.notifyDataSetChanged();
            }
        }

    }

    void onAdRequestFailed() {
        LogUtil.error(TAG, "Frag!!!!!!!!!!!" + "requestAdDataFailed" + "!!!!!!!!!!!");
    }

    void showLoadMoreLabels() {
        // Switches the pull-up footer to the no-more drawable and labels, so a pull up shows that
        // the list is complete.
        hasMore = false;
        listView.setLoadingDrawable(getResources().getDrawable(
                com.belviza.infinitemovies.R.drawable.pull_to_refresh_no_more_data),
                PullToRefreshBase.Mode.PULL_UP_TO_REFRESH);
        listView.setRefreshingLabel(getString(com.belviza.infinitemovies.R.string.no_data), PullToRefreshBase.Mode.PULL_UP_TO_REFRESH);
        listView.setReleaseLabel(getString(com.belviza.infinitemovies.R.string.no_data), PullToRefreshBase.Mode.PULL_UP_TO_REFRESH);
        listView.setPullLabel(getString(com.belviza.infinitemovies.R.string.no_data), PullToRefreshBase.Mode.PULL_UP_TO_REFRESH);
    }

    void showRefreshLabels() {
        hasMore = true;
        listView.setLoadingDrawable(getResources().getDrawable(
                com.belviza.infinitemovies.R.drawable.loading_anim),
                PullToRefreshBase.Mode.PULL_UP_TO_REFRESH);
        listView.setRefreshingLabel(getString(com.belviza.infinitemovies.R.string.refresh_loading), PullToRefreshBase.Mode.PULL_UP_TO_REFRESH);
        listView.setReleaseLabel(getString(com.belviza.infinitemovies.R.string.refresh_release), PullToRefreshBase.Mode.PULL_UP_TO_REFRESH);
        listView.setPullLabel(getString(com.belviza.infinitemovies.R.string.refresh_pull), PullToRefreshBase.Mode.PULL_UP_TO_REFRESH);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Log.i(TAG, "onAttach");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i(TAG, "onCreate");
        loadLayout = UiUtil.createLoadLayout(getActivity(),
                com.belviza.infinitemovies.R.layout.fragment_topic);
        loadLayout.showLoading(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.i(TAG, "onCreateView");

        listView = (PullToRefreshListView) loadLayout.findViewById(com.belviza.infinitemovies.R.id.list);
        // add adapter
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        // Every new view starts with hasMore true and the normal pull-up labels.
        showRefreshLabels();
        // pull-down refresh and load more
        listView.setOnRefreshListener(new TopicLoadMoreListener(this));

        return loadLayout;
    }

    @Override
    public void onDetach() {
        Log.i(TAG, "onDetach");
        super.onDetach();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 1 is the banner row. The ad URL stored as the adapter's topic name is opened
        // only when it is non-empty, but the click is reported whenever the adapter exists.
        if (position == 1) {
            if (adapter != null) {
                if (!TextUtils.isEmpty(adapter.getTopicName())) {
                    AppConstants.openUrl(getActivity(), adapter.getTopicName());
                }
                StatsApi.reportAcode("0",
                        "ad_zt_banner_click", getActivity());
                UmengEvents.postUmengEvent("ad_zt_banner_click");
            }


        } else {
            // Other rows map to ads at position minus 1, so position 2 opens ads index 1. Index 0
            // is never read here, because position 1 goes to the banner branch.
            int clickPosition = position - 1;

            String bannerImg = topicData.getAds().get(clickPosition)
                    .getImage();
            String topicId = topicData.getAds().get(clickPosition)
                    .getUrl();
            UmengEvents.postThemeClick(topicId);
            TopicDetailActivity.launch(getActivity(), bannerImg, topicId);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {
            Log.i(TAG, "onDisplay?");
            // Topic data is loaded only on first display, and later displays just show the
            // existing content. The ad refresh and the daily report run on every display.
            if (topicData == null) {
                loadTask = new TopicLoadTask(this, getActivity(), true, true);
                loadTask.start();
            } else {
                loadLayout.showContent();
            }
            LogUtil.error(TAG, "on reResume request addata !!!!prepare!!!!");
            refreshAd();
            BigDataStats.reportDailyEnv();
            if (adapter != null) {
                adapter.enabled = false;
            }
        }
    }
}
