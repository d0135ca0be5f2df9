/*
 * Search screen: hotList is reused for hot words, search history and suggestions, and resultList
 * with its tab strip shows results. showStateData and showStateResult both go through synchronized
 * showState, which calls the matching show method; each show method switches the panes and sets
 * searchState. The three string modes share hotAdapter and only swap its data, while results use
 * resultAdapter. History is read from SearchRecordDao in onCreate and capped at five entries by
 * saveHistory, and hot words load through HotWordsTask started in initViews. A connectivity
 * receiver is registered in onResume when absent and unregistered in onStop.
 */
package com.belviza.infinitemovies.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belviza.infinitemovies.R;
import com.belviza.infinitemovies.adapter.CardListAdapter;
import com.belviza.infinitemovies.adapter.StringListAdapter;
import com.belviza.infinitemovies.application.MoviesApplication;
import com.belviza.infinitemovies.database.SearchRecordDao;
import com.belviza.infinitemovies.model.PlayListGroup;
import com.belviza.infinitemovies.model.StringListHolder;
import com.belviza.infinitemovies.util.LogUtil;
import com.belviza.infinitemovies.util.UiUtil;
import com.belviza.infinitemovies.util.UmengEvents;
import com.belviza.infinitemovies.view.SearchResultTabStrip;
import com.umeng.analytics.MobclickAgent;

public class SearchActivity extends Activity {

    private static final String TAG = "search";

    AutoCompleteTextView searchEditText; // 搜索输入框
    ImageView clearIcon;// 清空按钮

    /**
     * 热门、搜索历史、搜索提示显示列表
     */
    ListView hotList;
    /**
     * 搜索结果显示列表
     */
    ListView resultList;
    /**
     * 热词线程
     */
    HotWordsTask hotWordsTask;
    /**
     * 搜索提示线程
     */
    SuggestTask suggestTask;
    /**
     * 热词数据
     */
    StringListHolder hotData;
    /**
     * 提示数据
     */
    StringListHolder suggestData;
    /**
     * 搜索历史
     */
    StringListHolder historyData;
    /**
     * 搜索结果数据
     */
    PlayListGroup resultData;

    /**
     * 搜索历史dao
     */
    SearchRecordDao searchHistoryDao;

    // 适配器
    /**
     * 热词、搜索历史、搜索提示适配器
     */
    StringListAdapter hotAdapter;
    /**
     * 搜索结果适配器
     */
    CardListAdapter resultAdapter;

    /**
     * 搜索模式（热门、搜索结果、历史、提示）
     */
    SearchMode searchState;

    private SearchNetworkStateReceiver networkReceiver;
    /**
     * Result page number, starting at 1.
     */
    int pageNo = 1;
    // 搜索的关键字
    String keyword;
    String lastQuery = "";
    /**
     * Static, so it is shared by every instance of this activity.
     */
    static SearchResultTask searchTask;
    View loadMoreView;
    LinearLayout searchArea;
    LinearLayout emptyResultView;
    RelativeLayout resultLayout;
    private ProgressBar progressBar;
    LinearLayout suggestLayout;
    View loadMoreFooter;
    private TextView clearButton;

    SearchTextWatcher textWatcher;

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, SearchActivity.class);
        UmengEvents.postChannelClick("search");
        activity.startActivity(intent);
    }

    /**
     * 显示热门列表、搜索历史数据（当搜索历史为空时显示热门）
     * 
     * @param data
     *            数据
     */
    private void showHotData(StringListHolder data) {
        // The first call creates and attaches the shared adapter; later calls only replace its
        // data.
        if (hotAdapter != null) {
            hotAdapter.setData(data);
        } else {
            hotAdapter = new StringListAdapter(this, data);
            hotList.setAdapter(hotAdapter);
        }
        // Removes loadMoreFooter, which only history mode adds.
        if (hotList.getFooterViewsCount() != 0) {
            hotList.removeFooterView(loadMoreFooter);
        }
        headerTitle.setText(R.string.searchhottitle);
        // Panes switch only when coming from the result view; within the string modes, only the
        // data and header text change.
        if (hotList.getVisibility() == View.GONE) {
            resultLayout.setVisibility(View.GONE);
            resultList.setVisibility(View.GONE);
            hotList.setVisibility(View.VISIBLE);
        }
        searchState = SearchMode.HOT;
    }

    private void showResultData(PlayListGroup data) {
        // The first call adds the footer before setAdapter, because older ListView versions reject
        // footers added after an adapter is set.
        if (resultList.getFooterViewsCount() == 0) {
            resultList.addFooterView(loadMoreView);
        }
        if (resultAdapter != null) {
            resultAdapter.setData(data);
        } else {
            resultAdapter = new CardListAdapter(this, data);
            resultList.setAdapter(resultAdapter);
        }
        // The tab strip is bound and scrolled back only when the result panel was hidden.
        if (resultLayout.getVisibility() == View.GONE) {
            tabStrip.setList(resultList);
            tabStrip.scrollTo(0, 0);
        }
        if (resultLayout.getVisibility() == View.GONE) {
            hotList.setVisibility(View.GONE);
            resultLayout.setVisibility(View.VISIBLE);
            searchArea.postDelayed(new SearchInvalidateRunnable(this), 100);
        }

        // An empty movie list shows the empty-result view instead of the list.
        if (data.getMovies().size() == 0) {
            emptyResultView.setVisibility(View.VISIBLE);
            resultList.setVisibility(View.GONE);
        } else {
            emptyResultView.setVisibility(View.GONE);
            resultList.setVisibility(View.VISIBLE);
        }

        // The scroll-to-top runs 10 ms later, after the list has taken the new data.
        resultList.postDelayed(new SearchScrollToTopRunnable(this), 10);
        setLoading(false);
        UiUtil.hideKeyboard(this);
        progressBar.requestLayout();
        searchState = SearchMode.RESULT;
    }

    /**
     * Ignores RESULT; showStateResult accepts only RESULT, so each entry point passes only its own
     * kind of data.
     */
    void showStateData(SearchMode mode, StringListHolder data) {
        if (mode != SearchMode.RESULT) {
            showState(mode, data, null);
        }
    }

    /**
     * 显示指定的状态的搜索结果
     * 
     * @param mode
     *            状态
     * @param data
     *            热门、搜索历史、提示数据
     * @param resultData
     *            搜索结果数据
     */
    private synchronized void showState(SearchMode mode, StringListHolder data,
            PlayListGroup resultData) {
        switch (mode) {
        case HOT:
            this.showHotData(data);
            break;
        case HISTORY:
            this.showHistory(data);
            break;
        case SUGGEST:
            this.showSuggest(data);
            break;
        case RESULT:
            this.showResultData(resultData);
            break;
        default:
            break;
        }
    }

    void showStateResult(SearchMode mode, PlayListGroup resultData) {
        if (mode == SearchMode.RESULT) {
            showState(mode, null, resultData);
        }
    }

    /**
     * 保存搜索历史
     * 
     * @param word
     *            搜索内容
     */
    void saveHistory(String word) {
        // Null or empty words are ignored. word is a String, so the first remove takes out an
        // existing copy, and a repeat moves to the front instead of duplicating. If five entries
        // remain, index 4 is dropped. Example: [a,b,c,d,e] + "c" gives [c,a,b,d,e]; [a,b,c,d,e] +
        // "f" gives [f,a,b,c,d]. The DAO add runs on every save.
        if (!TextUtils.isEmpty(word)) {
            historyData.getItems().remove(word);
            if (historyData.getItems().size() == 5) {
                historyData.getItems().remove(4);
            }
            historyData.getItems().add(0, word);
            searchHistoryDao.add(word);
        }
    }

    /**
     * 设置当前搜索状态是加载中按钮还是清空按钮
     * 
     * @param state
     *            true加载中按钮 false清空按钮
     */
    void setLoading(boolean loading) {
        // Visibility changes only when it differs from the requested state; true shows the
        // progress bar, false hides it.
        if (loading) {
            int visibility = View.VISIBLE;
            LogUtil.info(TAG, "loading visible");
            if (progressBar.getVisibility() != visibility) {
                progressBar.setVisibility(visibility);
                LogUtil.info(TAG, "loading visible complete");
            }
        } else {
            int visibility = View.GONE;
            LogUtil.error(TAG, "loading gone");
            if (progressBar.getVisibility() != visibility) {
                progressBar.setVisibility(visibility);
                LogUtil.error(TAG, "loading gone complete");
            }
        }
    }

    /**
     * 显示提示列表
     * 
     * @param data
     *            数据
     */
    private void showSuggest(StringListHolder data) {

        if (hotAdapter != null) {
            hotAdapter.setData(data);
        } else {
            hotAdapter = new StringListAdapter(this, data);
            hotList.setAdapter(hotAdapter);
        }
        if (hotList.getFooterViewsCount() != 0) {
            hotList.removeFooterView(loadMoreFooter);
        }
        headerTitle.setText(R.string.searchsuggesttitle);
        if (hotList.getVisibility() == View.GONE) {
            resultLayout.setVisibility(View.GONE);
            resultList.setVisibility(View.GONE);
            hotList.setVisibility(View.VISIBLE);
        }
        searchState = SearchMode.SUGGEST;
    }

    /**
     * 显示搜索历史
     * 
     * @param data
     *            数据
     */
    private void showHistory(StringListHolder data) {

        // Empty history falls back to hot words once they have loaded. If hotData is still null,
        // the empty history is shown under the history title.
        if (data.getItems().size() == 0 && hotData != null) {
            this.showHotData(hotData);
        } else {
            if (hotAdapter != null) {
                hotAdapter.setData(data);
            } else {
                hotAdapter = new StringListAdapter(this, data);
                hotList.setAdapter(hotAdapter);
            }
            // The footer is added only for non-empty history; showHotData and showSuggest remove
            // it again.
            if (hotList.getFooterViewsCount() == 0 && data.getItems().size() > 0) {
                hotList.addFooterView(loadMoreFooter);
            }
            headerTitle.setText(R.string.searchhistorytitle);
            if (hotList.getVisibility() == View.GONE) {
                resultLayout.setVisibility(View.GONE);
                resultList.setVisibility(View.GONE);
                hotList.setVisibility(View.VISIBLE);
            }
            searchState = SearchMode.HISTORY;
        }
    }

    /**
     * 初始化界面控件
     */
    private void initViews() {
        searchArea = (LinearLayout) findViewById(R.id.searcharea);
        searchEditText = (AutoCompleteTextView) findViewById(R.id.txt_search_word);
        clearButton = (TextView) findViewById(R.id.textview_header);
        clearIcon = (ImageView) findViewById(R.id.txt_clear_search);
        hotList = (ListView) findViewById(R.id.listview_hottoday);
        resultList = (ListView) findViewById(R.id.listview_search_result);
        tabStrip = (SearchResultTabStrip) findViewById(R.id.tabstrip_card_list);
        emptyResultView = (LinearLayout) findViewById(R.id.panel_search_empty);
        resultLayout = (RelativeLayout) findViewById(R.id.panel_search_result);
        progressBar = (ProgressBar) findViewById(R.id.loading_search);
        suggestLayout = (LinearLayout) findViewById(R.id.panel_search_suggest);
        // This header stays on hotList in every string mode; only headerTitle's text changes.
        headerView = (LinearLayout) UiUtil.inflateView(this,
                R.layout.fragment_search_header, null);
        headerTitle = (TextView) headerView.findViewById(R.id.searchword);
        // Added before any adapter is set; the adapter is attached later by the show methods.
        hotList.addHeaderView(headerView);
        loadMoreView = UiUtil.inflateView(this, R.layout.loading_format, null);
        resultList.setOnScrollListener(new SearchScrollListener(this));
        hotList.setOnItemClickListener(new SearchItemClickListener(this));
        resultList.setOnItemClickListener(new SearchResultClickListener(this));
        tabStrip.setOnTabClickListener(new SearchResultItemClickListener(this));
        loadMoreFooter = UiUtil.inflateView(this, R.layout.loading_more_footer,
                null);
        loadMoreFooter
                .setOnClickListener(new SearchClearClickListener(this));
        hotWordsTask = new HotWordsTask(this, this);
        // Started last, after every view it may update exists.
        hotWordsTask.start();
    }

    private SearchResultTabStrip tabStrip;
    private LinearLayout headerView;
    private TextView headerTitle;

    /**
     * 绑定监听
     */
    private void bindListeners() {
        searchEditText.setOnTouchListener(new SearchBoxTouchListener(this));
        clearButton.setOnClickListener(new SearchBackClickListener(this));
        textWatcher = new SearchTextWatcher(this);
        searchEditText.addTextChangedListener(textWatcher);
        clearIcon.setOnTouchListener(new SearchClearTouchListener(this));
        searchEditText
                .setOnEditorActionListener(new SearchEditorActionListener(this));
    }

    /**
     * Listens for connectivity changes and a custom storage-full action on one receiver.
     */
    protected void registerNetworkReceiver() {
        networkReceiver = new SearchNetworkStateReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // 注册网络广播
        filter.addAction("com.kuaikan.SDCARDNOSPACE");
        registerReceiver(networkReceiver, filter);
    }

    protected void unregisterNetworkReceiver() {
        // A null receiver is skipped. A "Receiver not registered" IllegalArgumentException is
        // logged and ignored, and any other one is rethrown. The field is nulled so the next
        // onResume registers again.
        if (networkReceiver != null) {
            try {
                unregisterReceiver(networkReceiver);
            } catch (IllegalArgumentException ex) {
                // 接收器未注册时忽略该异常，其他异常继续抛出
                if (ex.getMessage().contains("Receiver not registered")) {
                    LogUtil.error(TAG,
                            "!!!!!!!!!!!!!!!!!ignore incorrect unregisterCheckNetwork!!!!!!!!!!!!!!!!!");
                } else {
                    throw ex;
                }
            }
            networkReceiver = null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        searchHistoryDao = new SearchRecordDao(this);
        // History is loaded before initViews, so it is ready when a show method needs it.
        historyData = searchHistoryDao.getAll();
        initViews();
        bindListeners();
        MoviesApplication.getInstance().addActivity(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Registers only when no receiver is held, which pairs with the unregister in onStop.
        if (networkReceiver == null) {
            registerNetworkReceiver();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        unregisterNetworkReceiver();
    }
}
