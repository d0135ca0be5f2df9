/*
 * Shows one topic's videos in a pull-to-refresh grid. launch() carries the topic id and name in a
 * ChannelData, and onCreate reads them back, builds the loading, error and content views, and
 * starts a TopicListRequest for page 1 while the loading view is visible. The paging fields
 * (pageIndex, hasMore, topicData, adapter, listRequest) and the final view-state methods have
 * package access, so the helper objects built here with a reference to this activity can read and
 * drive them. A network receiver is registered only between onResume and onPause. onDestroy
 * cancels whatever request listRequest holds at that time.
 */
package com.belviza.infinitemovies.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.belviza.infinitemovies.R;
import com.belviza.infinitemovies.adapter.ChannelGridAdapter;
import com.belviza.infinitemovies.application.MoviesApplication;
import com.belviza.infinitemovies.model.ChannelData;
import com.belviza.infinitemovies.model.ChannelVideoGroup;
import com.belviza.infinitemovies.util.LogUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 专题详情: 一个专题的视频, 18个一页, 上拉加载下一页, 下拉从第一页刷新
 */
public class TopicDetailActivity extends ActionBarActivity {
    private static final String TAG = "TopicDetailActivity";

    /** 专题id, 启动时由"theme_data"的channelDesc带入 */
    String topicId;
    /** 下一次请求的页码 */
    int pageIndex = 1;
    /** 最后一页到达后为false, 上拉不再请求 */
    boolean hasMore = true;
    ChannelVideoGroup topicData;
    ChannelGridAdapter adapter;
    TopicListRequest listRequest;

    PullToRefreshGridView pullRefreshView;
    GridView gridView;
    private View loadingView;
    private View errorView;
    private TextView descView;
    private ActionBar actionBar;
    private TopicNetReceiver netReceiver;

    /**
     * 从专题列表进入: 带专题的id和名称（ThemeListParser 把 themeid 存为 image，把名称存为 url）
     */
    public static void launch(Activity activity, String topicId, String name) {
        ChannelData info = new ChannelData();
        // The name goes into channelId and the id into channelDesc. onCreate reads the same two
        // fields back, so both sides must change together. launch() sets no cover on this
        // ChannelData.
        info.setChannelId(name);
        info.setChannelDesc(topicId);
        Intent intent = new Intent(activity, TopicDetailActivity.class);
        intent.putExtra("theme_data", info);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic_detail);
        ChannelData themeData = (ChannelData) getIntent().getSerializableExtra("theme_data");
        // topicId is read once here, and every later page request depends on it.
        topicId = themeData.getChannelDesc();
        actionBar = getSupportActionBar();
        // A null name becomes an empty title. updateTopicInfo may later replace it with the title
        // from the first page.
        actionBar.setTitle(themeData.getChannelId() == null ? "" : themeData.getChannelId());
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_HOME | ActionBar.DISPLAY_HOME_AS_UP
                | ActionBar.DISPLAY_SHOW_TITLE);

        loadingView = findViewById(R.id.topic_loading);
        errorView = findViewById(R.id.topic_error);
        errorView.findViewById(R.id.btnRetry).setOnClickListener(new TopicRetryClickListener(this));
        descView = (TextView) findViewById(R.id.topic_desc);
        // The cover view is made visible only when the ChannelData carries a non-empty cover URL;
        // otherwise it keeps its layout visibility.
        if (!TextUtils.isEmpty(themeData.getChannelCover())) {
            ImageView cover = (ImageView) findViewById(R.id.topic_cover);
            cover.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(themeData.getChannelCover(), cover);
        }
        pullRefreshView = (PullToRefreshGridView) findViewById(R.id.topic_grid);
        // BOTH lets pulls in either direction reach the same listener, which covers pull-down
        // refresh and pull-up next page.
        pullRefreshView.setMode(PullToRefreshBase.Mode.BOTH);
        pullRefreshView.setOnRefreshListener(new TopicLoadMoreListener(this));
        gridView = pullRefreshView.getRefreshableView();
        gridView.setOnItemClickListener(new TopicItemClickListener(this));

        LogUtil.info(TAG, "topic id " + topicId);
        // pageIndex is still 1 at this point, so the first request always asks for page one.
        listRequest = new TopicListRequest(this, this, pageIndex, true, true);
        listRequest.start();
        showLoadingView();
        MoviesApplication.getInstance().addActivity(this);
    }

    final void showLoadingView() {
        loadingView.setVisibility(View.VISIBLE);
        // While loading, the error view and the grid are both hidden, so only the spinner is on
        // screen.
        errorView.setVisibility(View.GONE);
        pullRefreshView.setVisibility(View.GONE);
    }

    /**
     * Runs on every loaded page, so it also ends a pull in progress.
     */
    final void hideLoadingView() {
        // The error view and the grid are left as they are, so showContentView or showErrorView
        // has to follow to make the right one visible.
        loadingView.setVisibility(View.GONE);
        pullRefreshView.onRefreshComplete();
    }

    final void showContentView() {
        errorView.setVisibility(View.GONE);
        pullRefreshView.setVisibility(View.VISIBLE);
    }

    /**
     * Hides both other views; the retry button inside errorView is the way out of this state.
     */
    final void showErrorView() {
        loadingView.setVisibility(View.GONE);
        pullRefreshView.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
    }

    /**
     * 专题名和简介来自第一页的数据
     */
    final void updateTopicInfo(ChannelVideoGroup result) {
        // Resetting hasMore here re-enables paging after onLastPageLoaded had cleared it, for
        // example when a pull-down refresh reloads page one.
        hasMore = true;
        if (!TextUtils.isEmpty(result.getTitle())) {
            actionBar.setTitle(result.getTitle());
        }
        // The category field carries the description text. An empty one hides the view rather than
        // leaving a blank line.
        descView.setText(result.getCategory());
        descView.setVisibility(TextUtils.isEmpty(result.getCategory()) ? View.GONE : View.VISIBLE);
    }

    final void onLastPageLoaded(int page) {
        LogUtil.info(TAG, "last page " + page);
        // Once this is false, pull-up loading stops requesting until updateTopicInfo sets it back
        // to true.
        hasMore = false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home/up arrow enabled in onCreate simply closes the activity.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A fresh receiver is built on every resume. onPause unregisters it and clears the field,
        // so each registerReceiver is matched by exactly one unregisterReceiver.
        netReceiver = new TopicNetReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Besides connectivity changes, the same receiver also listens for this custom
        // storage-full action.
        filter.addAction("com.kuaikan.SDCARDNOSPACE");
        registerReceiver(netReceiver, filter);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (netReceiver != null) {
            unregisterReceiver(netReceiver);
            netReceiver = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (listRequest != null) {
            // Cancels only the request currently held in listRequest; requests the field no longer
            // references are not touched here.
            listRequest.cancel();
        }
    }
}
