/*
 * Shows a channel's items in a pull-to-refresh grid and lets the user narrow them with a filter
 * popup opened from an action-bar button. start packs the channel name and id into a ChannelData
 * extra. onCreate reads it back, seeds selectedItems with three default filters (subcategory,
 * area, ordering), copies them into selectedFilters, then starts a topic task and a page task and
 * shows the loading view. The tasks and listeners are built with a reference to this activity. The
 * package-private members showContentState, showErrorState, setLoadFinished, scrollToTop and
 * buildSiftPopup are not called from within the class itself. popupShowing remembers that the
 * popup was open, so onStart and onResume can show it again.
 */
package com.belviza.infinitemovies.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belviza.infinitemovies.R;
import com.belviza.infinitemovies.adapter.CategoryAdapter;
import com.belviza.infinitemovies.model.ChannelData;
import com.belviza.infinitemovies.model.SeriesBean;
import com.belviza.infinitemovies.model.StreamGroups;
import com.belviza.infinitemovies.model.StreamUrl;
import com.belviza.infinitemovies.util.LogUtil;
import com.belviza.infinitemovies.util.UiUtil;
import com.belviza.infinitemovies.util.UmengEvents;
import com.belviza.infinitemovies.view.MyHorizontalScrollView;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class ChannelDetailActivity extends ActionBarActivity {
    final static private String logTag = "Channel_Detail";

    /**
     * Back first closes an open filter popup. The activity finishes only when no popup is showing.
     */
    @Override
    public void onBackPressed() {
        if (isPopupShowing()) {
            dismissPopup();
        } else {
            finish();
        }
    }

    TextView titleView;

    private ImageView backButton;

    private View loadingView;

    private View errorView;

    private Button retryButton;

    /**
     * menuVisible and filterEnabled are read in onCreateOptionsMenu. updateMenuState changes both
     * and invalidates the menu so the filter button is rebuilt with the new values.
     */
    private boolean menuVisible;

    private ChannelDetailNetReceiver netReceiver;

    private boolean filterEnabled = true;

    public ActionBar actionBar;

    /**
     * Type and area are both preset to "all". The channel id is also passed to the analytics event
     * helper before the activity starts.
     */
    public static void start(Activity activity, String channelName, String channelId) {
        Intent intent = new Intent(activity, ChannelDetailActivity.class);
        ChannelData info = new ChannelData();
        info.setChannelName(channelName);
        info.setChannelId(channelId);
        info.setChannelUrl("all");
        info.setChannelType("all");
        Bundle extras = new Bundle();
        extras.putSerializable("channeldata", info);
        intent.putExtras(extras);
        UmengEvents.postChannelClick(channelId);
        activity.startActivity(intent);
    }

    /**
     * Overwritten for each group by buildSiftPopup, so after a build it holds the last matching
     * option index of the last non-empty group.
     */
    private int selectedIndex = 0;

    private LayoutInflater inflater;

    StreamGroups filterGroups;

    ArrayList<StreamUrl> selectedFilters;

    String[] selectedStreamUrls = null;

    /**
     * Reset to 1 by showErrorState.
     */
    public int currentPage = 1;

    private PopupWindow popupWindow;

    /**
     * Vertical shift applied to the grid while the popup is open: a top margin before Honeycomb,
     * setY from Honeycomb on.
     */
    int popupOffset = 0;

    /**
     * One highlighted option view per filter group, indexed the same way as filterGroups and
     * rebuilt by buildSiftPopup.
     */
    TextView[] selectedViews = null;


    boolean isChanged = false;

    /**
     * Tracks whether showPopup last opened the popup, separately from isPopupShowing, which asks
     * the window. It survives a stop, so onStart and onResume can reopen the popup.
     */
    private boolean popupShowing = false;

    boolean loadMoreEnabled = true;

    boolean pending = true;

    ChannelDetailPageTask loadTask;

    PullToRefreshGridView gridView;

    CategoryAdapter adapter;

    SeriesBean channelModel;

    TextView btnSift;

    ArrayList<StreamUrl> selectedItems;

    private String channelId;

    String channelName;

    View subView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_channel_detail);
        actionBar = getSupportActionBar();
        actionBar.setTitle("");
        actionBar.setIcon(R.drawable.ic_launcher);
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_HOME | ActionBar.DISPLAY_HOME_AS_UP
                | ActionBar.DISPLAY_SHOW_TITLE);
        inflater = LayoutInflater.from(this);
        Intent intent = getIntent();
        // The extra must be present: info is used without a check, so launching without the Bundle
        // that start builds fails here. The action bar shows the channel id, while channelName is
        // kept for loads.
        ChannelData info = (ChannelData) intent.getSerializableExtra("channeldata");
        channelName = info.getChannelName();
        actionBar.setTitle(info.getChannelId());
        LogUtil.error("channel", "cate:" + info.getChannelType() + " area:" + info.getChannelUrl());

        // Default selection order is index 0 subcategory, 1 area, 2 ordering with value "3".
        selectedItems = new ArrayList<StreamUrl>();
        selectedItems.add(new StreamUrl("", info.getChannelType(), "subcategory"));
        selectedItems.add(new StreamUrl("", info.getChannelUrl(), "area"));
        selectedItems.add(new StreamUrl("", "3", "orderby"));

        // ArrayList.clone is shallow. selectedFilters gets its own list holding the same StreamUrl
        // objects, so the later clear in collectSelectedViews keeps the remembered choices.
        selectedFilters = (ArrayList<StreamUrl>) selectedItems.clone();

        initTopBar();
        initGridView();

        // The sub-list view gets the same 300 ms slide-in from half its height above that
        // showPopupAnimated sets again before each show.
        subView = UiUtil.inflateView(this, R.layout.stream_sub_list_view, null);
        TranslateAnimation translate = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, -0.5f, Animation.RELATIVE_TO_SELF, 0);
        translate.setDuration(300);
        subView.setAnimation(translate);
        initStateViews();
        // No page task exists yet, so loadData cancels nothing and starts a refresh.
        // showLoadingState then disables the filter button until showContentState enables it.
        new ChannelTopicTask(this, this).start();
        loadData(true);
        showLoadingState();
    }

    private void initTopBar() {
        backButton = (ImageView) this.findViewById(2131558503);
        titleView = (TextView) this.findViewById(2131558504);
        backButton.setOnClickListener(new ChannelDetailCloseListener(this));
    }

    private void initGridView() {
        // setupPullLabels puts the grid in Mode.BOTH, so pull-down refresh and pull-up loading are
        // both enabled from the start.
        gridView = (PullToRefreshGridView) this.findViewById(R.id.GridView01);
        adapter = new CategoryAdapter(this, new SeriesBean());
        gridView.setAdapter(adapter);
        gridView.getRefreshableView().setOnTouchListener(new ChannelDetailTouchListener(this));
        gridView.setOnRefreshListener(new ChannelDetailLoadListener(this));
        setupPullLabels();
        gridView.setOnItemClickListener(new ChannelGridItemClickListener(this));
        gridView.getRefreshableView().requestFocus();
    }

    private void initStateViews() {
        loadingView = findViewById(R.id.content_loading);
        errorView = findViewById(R.id.content_retry);
    }

    /**
     * Resets paging to page 1, hides the loading view and the grid, and hides the filter menu item
     * while keeping its enabled flag. It also closes any open popup and wires the retry button
     * found in errorView.
     */
    final void showErrorState() {
        currentPage = 1;
        loadingView.setVisibility(View.GONE);
        gridView.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
        updateMenuState(false, filterEnabled);
        dismissPopup();
        retryButton = (Button) errorView.findViewById(R.id.btnRetry);
        retryButton.setOnClickListener(new ChannelDetailRefreshListener(this));
    }

    /**
     * Keeps the current menu visibility but disables the filter button for as long as loading is
     * shown.
     */
    final void showLoadingState() {
        updateMenuState(menuVisible, false);
        loadingView.setVisibility(View.VISIBLE);
        gridView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
    }

    final void showContentState() {
        updateMenuState(true, true);
        loadingView.setVisibility(View.GONE);
        gridView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
    }

    private void updateMenuState(boolean menuVisible, boolean filterEnabled) {
        this.menuVisible = menuVisible;
        this.filterEnabled = filterEnabled;
        supportInvalidateOptionsMenu();
    }

    /**
     * Scrolls the grid back to the first item, then starts a new refresh load through startLoad.
     */
    final void scrollToTop() {
        gridView.requestFocus();
        gridView.getRefreshableView().smoothScrollToPosition(0);
        startLoad(channelName, selectedItems);
    }

    /**
     * Only one page task is kept: the running one is cancelled before the field is replaced by a
     * new refresh task.
     */
    private void startLoad(String channelName, ArrayList<StreamUrl> selectedItems) {
        if (loadTask != null) {
            loadTask.cancel();
        }
        loadTask = new ChannelDetailPageTask(this, this, true, true);
        loadTask.start();
    }

    /**
     * refresh is passed through to the new task. The task is always given true as its fourth
     * argument, here and in startLoad.
     */
    private void loadData(boolean refresh) {
        if (loadTask != null) {
            loadTask.cancel();
        }
        loadTask = new ChannelDetailPageTask(this, this, refresh, true);
        loadTask.start();
    }

    /**
     * Rebuilds selectedItems from the tags of the given views, skipping null views and null tags.
     * A null or empty array leaves selectedItems unchanged. For example, views tagged [A, null, C]
     * give [A, C].
     */
    void collectSelectedViews(TextView[] selectedViews, boolean isTemp) {
        if (selectedViews != null && selectedViews.length > 0) {
            if (selectedItems == null) {
                selectedItems = new ArrayList<StreamUrl>();
            }
            selectedItems.clear();
            for (int i = 0; i < selectedViews.length; i++) {
                StreamUrl stream = selectedViews[i] != null ? (StreamUrl) selectedViews[i].getTag() : null;
                if (stream != null) {
                    selectedItems.add(stream);
                }
            }
        }
    }

    String selectedName;

    /**
     * Needs filterGroups to be set. It builds one row per non-empty group: a horizontal scroller
     * of option labels, each tagged with its StreamUrl and given a tab listener that carries the
     * group index.
     */
    void buildSiftPopup(View popupView) {
        if (popupView == null) {
            return;
        }
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(false);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        LinearLayout hList = (LinearLayout) popupView.findViewById(R.id.layout);
        hList.removeAllViews();

        int count = filterGroups.getCount();
        if (selectedStreamUrls != null) {
            selectedStreamUrls = null;
        }

        if (selectedViews != null) {
            selectedViews = null;
        }
        // Both arrays are sized to the full group count, empty groups included, so index i always
        // matches filterGroups.getGroup(i). Entries for empty groups stay null.
        selectedStreamUrls = new String[count];
        selectedViews = new TextView[count];
        for (int i = 0; i < count; i++) {
            ArrayList<StreamUrl> filters = filterGroups.getGroup(i);
            if (filters != null && filters.size() > 0) {
                RelativeLayout child = (RelativeLayout) inflater.inflate(R.layout.channel_detail_pop_item, hList, false);
                child.setVisibility(View.VISIBLE);
                final MyHorizontalScrollView streamScrollView = (MyHorizontalScrollView) child.findViewById(R.id.main_page_scrollview);
                LinearLayout streamLayout = (LinearLayout) child.findViewById(R.id.layout_static);
                streamScrollView.setScreenWidth(UiUtil.getScreenWidth());
                int length = filters.size();
                for (int j = 0; j < length; j++) {
                    StreamUrl url = filters.get(j);
                    LinearLayout subLayout = (LinearLayout) inflater.inflate(R.layout.channel_detail_pop_item_pane, hList, false);
                    final TextView btnHead = (TextView) subLayout.findViewById(R.id.text1);
                    btnHead.setTag(url);
                    btnHead.setText(url.getQuality());
                    streamLayout.addView(subLayout);

                    btnHead.setOnClickListener(new ChannelDetailTabClickListener(this, i));
                    // The first option in each group becomes the default: its format is recorded
                    // and its label is highlighted.
                    if (j == 0) {
                        selectedStreamUrls[i] = url.getFormat();
                        if (selectedViews[i] == null) {
                            selectedViews[i] = btnHead;
                        }
                        selectedViews[i].setTextColor(getResources().getColor(R.color.filter_button_text_color_focused));
                    }

                    // restore the option chosen earlier for this group
                    if (selectedFilters != null && selectedFilters.size() > 0) {
                        for (StreamUrl s : selectedFilters) {
                            // A remembered filter matches when its size equals this option's size
                            // or url and the formats are equal. A match records this option's
                            // format as the group's selection.
                            if ((s.getSize().equals(url.getSize()) || s.getSize().equals(url.getUrl())) && s.getFormat().equals(url.getFormat())) {
                                selectedStreamUrls[i] = url.getFormat();
                                selectedName = url.getQuality();
                                break;
                            }
                        }
                    }

                    // Any option whose format equals the group's recorded format takes the
                    // highlight, and the previously highlighted view goes back to the normal
                    // colour. The last matching option in a group therefore ends up highlighted;
                    // for the first option the same view is reset and then highlighted again.
                    if ((url.getFormat().equals((selectedStreamUrls[i])))) {
                        selectedIndex = j;
                        if (selectedViews[i] != null) {
                            selectedViews[i].setTextColor(getResources().getColor(R.color.filter_button_text_color_normal));
                        }
                        selectedViews[i] = btnHead;
                        selectedViews[i].setTextColor(getResources().getColor(R.color.filter_button_text_color_focused));
                    }

                }
                // A one-pixel-high divider is added before each non-empty group's row.
                if (i < count) {
                    ImageView img = new ImageView(this);
                    img.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
                    img.setPadding(UiUtil.dpToPixels(12), 0, 0, 0);
                    img.setBackgroundResource(2131493015);
                    hList.addView(img);
                }
                hList.addView(child);
            }
        }
        // Finally copies the highlighted options' tags into selectedItems, replacing the previous
        // selection.
        collectSelectedViews(selectedViews, true);

    }

    /**
     * Registered in onStart and released in onStop. It listens for connectivity changes and one
     * custom action.
     */
    protected void registerNetworkReceiver() {
        netReceiver = new ChannelDetailNetReceiver(this);
        IntentFilter iFilter = new IntentFilter();
        iFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        iFilter.addAction("com.kuaikan.SDCARDNOSPACE");
        registerReceiver(netReceiver, iFilter);
    }

    /**
     * The field keeps its value after unregistering. A second call reaches the "Receiver not
     * registered" branch, which only logs.
     */
    protected void unregisterNetworkReceiver() {
        if (netReceiver != null) {
            try {
                unregisterReceiver(netReceiver);
            } catch (IllegalArgumentException e) {
                if (e.getMessage().contains("Receiver not registered")) {
                    LogUtil.error(logTag, "!!!!!!!!!!!!!!!!!ignore incorrect unregisterCheckNetwork!!!!!!!!!!!!!!!!!");
                } else {
                    throw e;
                }
            }
        }
    }

    @Override
    protected void onStart() {
        // A popup that was open when the activity stopped is shown again. showPopup skips the show
        // if the window is already visible, so onStart followed by onResume shows it only once.
        if (popupShowing) {
            showPopup(btnSift);
        }
        super.onStart();
        registerNetworkReceiver();
    }

    @Override
    protected void onResume() {
        if (popupShowing) {
            showPopup(btnSift);
        }
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * An open popup is dismissed here so its window is not left attached after the activity is
     * destroyed.
     */
    @Override
    protected void onDestroy() {
        if (isPopupShowing()) {
            popupWindow.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Marks the end of paging. If that happens on page 1, all pulls are disabled; in every case
     * the pull-up icon and labels change to a fixed end-of-list text.
     */
    void setLoadFinished(int page) {
        loadMoreEnabled = false;
        if (page == 1) {
            gridView.setMode(Mode.DISABLED);
        }
        gridView.setLoadingDrawable(getResources().getDrawable(R.drawable.upgrade_logo), Mode.PULL_UP_TO_REFRESH);
        gridView.setRefreshingLabel("没有更多了", Mode.PULL_UP_TO_REFRESH);
        gridView.setReleaseLabel("没有更多了", Mode.PULL_UP_TO_REFRESH);
        gridView.setPullLabel("没有更多了", Mode.PULL_UP_TO_REFRESH);
    }

    /**
     * Undoes setLoadFinished: enables both pull directions and restores the normal pull-up labels
     * and icon.
     */
    private void setupPullLabels() {
        loadMoreEnabled = true;
        gridView.setMode(Mode.BOTH);
        gridView.setLoadingDrawable(getResources().getDrawable(2130837703), Mode.PULL_UP_TO_REFRESH);
        gridView.setRefreshingLabel("正在载入", Mode.PULL_UP_TO_REFRESH);
        gridView.setReleaseLabel("松开加载更多", Mode.PULL_UP_TO_REFRESH);
        gridView.setPullLabel("上拉加载更多", Mode.PULL_UP_TO_REFRESH);
    }

    /**
     * Places the popup at the anchor's left edge, 48dp below the anchor's top in window
     * coordinates. The show is skipped while the activity is finishing.
     */
    private void showPopupAnimated(View anchorView) {
        TranslateAnimation translate = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -0.5f,
                Animation.RELATIVE_TO_SELF, 0);
        translate.setDuration(300);
        subView.setAnimation(translate);
        int[] location = new int[2];
        anchorView.getLocationInWindow(location);
        int x = location[0];
        int y = location[1] + (int) UiUtil.dpToPixelsFloat(48);
        popupWindow.setAnimationStyle(R.style.AnimView);
        if (!isFinishing()) {
            popupWindow.showAtLocation(anchorView, Gravity.TOP | Gravity.LEFT, x, y);
        }

    }

    /**
     * Does nothing until buildSiftPopup has created the window, and does nothing while it is
     * already showing.
     */
    private void showPopup(View anchorView) {
        if (popupWindow != null) {
            if (!popupWindow.isShowing()) {
                showPopupAnimated(anchorView);
                // push the grid down below the popup
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                    params.setMargins(0, popupOffset, 0, 0);
                    gridView.setLayoutParams(params);
                } else {
                    gridView.setY(popupOffset);
                }

                popupShowing = true;
            }



        }

    }

    /**
     * Toggles the popup: it opens it when closed and closes it, resetting the grid offset, when
     * open.
     */
    public void controlSiftView(View anchorView) {
        if (!isPopupShowing()) {
            showPopup(anchorView);
        } else {
            dismissPopup();
        }
    }

    /**
     * Runs again after every supportInvalidateOptionsMenu call. btnSift is replaced by the new
     * action view each time and takes on the current filterEnabled and menuVisible.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_channel_detail, menu);
        MenuItem item = menu.findItem(R.id.action_channel_detail_sift);
        View view = android.support.v4.view.MenuItemCompat.getActionView(item);
        btnSift = (TextView) view;
        btnSift.setText("筛选");
        btnSift.setOnClickListener(new ChannelDetailSiftListener(this));
        ((TextView) view).setEnabled(filterEnabled);
        item.setVisible(menuVisible);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
        case android.R.id.home:
            this.finish();
            break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Reports the window's own state. It is false before buildSiftPopup has created the window.
     */
    private boolean isPopupShowing() {
        return popupWindow != null ? popupWindow.isShowing() : false;
    }

    /**
     * Only when the window is actually showing does this dismiss it, move the grid back to offset
     * 0 and clear popupShowing.
     */
    public void dismissPopup() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                params.setMargins(0, 0, 0, 0);
                gridView.setLayoutParams(params);
            } else {
                gridView.setY(0);
            }
            popupShowing = false;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        unregisterNetworkReceiver();
    }


    private boolean pendingFlag = false;

    private Handler handler = new Handler();

    private int pageIndex = 0;

    /**
     * True only when filter groups are set and hold at least one group.
     */
    public boolean hasFilterData() {
        return filterGroups != null && filterGroups.getCount() > 0;
    }
}
