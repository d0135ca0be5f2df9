/*
 * Lets the user pick episodes of one album to download, shown as a pull-to-refresh grid or list
 * depending on the album's type. onCreate reads the album from the intent and binds views, then
 * onResume settles the default clarity, builds the adapter and registers a connectivity receiver.
 * A chosen episode becomes a DownloadEntity queued on the application's download manager, and
 * showAddResult then starts the queue. On a mobile network, items are queued directly only when
 * the saved 3G setting allows it; otherwise a confirm dialog is shown.
 */
package com.belviza.infinitemovies.ui.activity;

import android.app.AlertDialog;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.belviza.infinitemovies.R;
import com.belviza.infinitemovies.adapter.DownloadAdapter;
import com.belviza.infinitemovies.adapter.DownloadListAdapter;
import com.belviza.infinitemovies.application.MoviesApplication;
import com.belviza.infinitemovies.config.DownloadStatusHelper;
import com.belviza.infinitemovies.download.ContainSizeManager;
import com.belviza.infinitemovies.download.DownloadEntity;
import com.belviza.infinitemovies.download.DownloadHelper;
import com.belviza.infinitemovies.download.DownloadUtils;
import com.belviza.infinitemovies.model.ProgramDetail;
import com.belviza.infinitemovies.model.VideoItem;
import com.belviza.infinitemovies.ui.activity.play.PlayerUtils;
import com.belviza.infinitemovies.util.LogUtil;
import com.belviza.infinitemovies.util.NetworkUtils;
import com.belviza.infinitemovies.util.ToastUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AddDownLoadActivity extends ActionBarActivity implements View.OnClickListener {

    /**
     * Static, so it is shared by every instance; each onCreate replaces it, and addAllToDownload
     * reads it for the free-space check.
     */
    public static ContainSizeManager sizeManager;
    public ActionBar actionBar;
    ArrayList<VideoItem> videoList;
    ProgramDetail albumInfo;
    PullToRefreshGridView gridRefreshView;
    PullToRefreshListView listRefreshView;
    DownloadAdapter gridAdapter;
    DownloadListAdapter listAdapter;
    /**
     * Boxed Boolean that stays null until setupList runs, so finishRefresh and addAllToDownload
     * must not run before onResume has called setupList.
     */
    Boolean isGridMode;
    AddDownloadLoader itemHelper;
    DownloadStatusHelper taskManager;
    private ImageView backButton;
    private TextView manageView;
    private TextView midClarityView;
    private TextView titleView;
    private TextView lowClarityView;
    private TextView highClarityView;
    private LinearLayout clarityBar;
    private LinearLayout manageLayout;
    private String folderName;
    private String videoType;
    private AddDownLoadNetReceiver networkReceiver;
    private SharedPreferences settings;
    SharedPreferences.Editor settingsEditor;
    /**
     * Preferred clarity code; adjustClarity may lower it, and setupList passes it to the adapter
     * so it can check which episodes match it.
     */
    String defaultClarity = "252022";
    int pageIndex = 1;
    int pageSize = 100;
    static String logTag = "dyf";
    /**
     * The listener objects receive this activity at field initialisation, so they exist before
     * onCreate and are shared by every view they are attached to.
     */
    private View.OnClickListener clarityClickListener = new AddDownLoadCategoryClickListener(this);
    private View.OnClickListener manageClickListener = new AddDownloadClickListener(this);
    PullToRefreshBase.OnRefreshListener<ListView> listRefreshListener = new AddDownLoadListRefreshListener(this);
    PullToRefreshBase.OnRefreshListener<GridView> gridRefreshListener = new AddDownLoadGridRefreshListener(this);


    /**
     * Returns null when mid is empty or video is null; the caller logs that and queues nothing.
     * Only "letv" albums get a current clarity, and only "nets" albums get a cloud id.
     */
    private DownloadEntity createDownloadEntity(int position, String mid, VideoItem video, String site,
                                                int addTime) {
        if (TextUtils.isEmpty(mid) || video == null) {
            return null;
        }
        DownloadEntity entity = null;
        String calibrationName = PlayerUtils.getVideoName(videoType,
                folderName, video);
        entity = new DownloadEntity();
        entity.setPorder(video.getPorder());
        entity.setMid(mid);
        entity.setMedianame(calibrationName);
        entity.setSite(site);
        entity.setLetvMid(video.getMid());
        entity.setRequest_site(video.getType());
        entity.setAddTime(addTime);
        entity.setFolderName(folderName);
        entity.setVt(videoType);
        entity.setPath(DownloadHelper.getDownloadPath());
        entity.setSnifferUrl(video.getSnifferUrl());
        entity.setGlobaVid(video.getTag());
        // albumInfo must already be set by readIntentExtras; its title and year become the
        // entity's src and category.
        entity.setSrc(albumInfo.getTitle());
        entity.setCategory(albumInfo.getYear());
        entity.setMp4Slice("0");
        if ("letv".equals(albumInfo.getTag())) {
            entity.setCurrClarity(defaultClarity);
        }
        if ("nets".equals(albumInfo.getTag())) {
            entity.setCloudId(video.getCloudId());
        }
        if (video != null) {
            entity.setId(video.getVid());
            entity.setTaskname(video.getPorder());
            // The task index is the episode porder with '-' and '_' removed; if that is over 10
            // characters, only the last 9 are kept. Example: "12345678901234" becomes 678901234,
            // while a 10-character value is parsed whole. The result must be all digits and within
            // int range, or parseInt throws.
            String porder = video.getPorder();
            porder = porder.replace("-", "");
            porder = porder.replace("_", "");
            if (porder.length() > 10) {
                porder = porder.substring(porder.length() - 9);
            }
            entity.setIndex(Integer.parseInt(porder));
            LogUtil.error("downLocal", "AddDownLoadActivity setindex");
        }
        return entity;
    }

    /**
     * Falls back in a fixed order and keeps the result in the field, so later calls start from the
     * lowered value. Example: with ["252021","252009"] the code becomes 252021; with ["252009"] it
     * passes through 252021 to 252009. If none is listed it still ends at 252009.
     */
    private void adjustClarity(List<String> availableClarities) {
        if (!availableClarities.contains(defaultClarity)) {
            defaultClarity = "252021";
        }
        if (!availableClarities.contains(defaultClarity)) {
            defaultClarity = "252009";
        }
        LogUtil.error(logTag, "cur mdefaultClarity is " + defaultClarity);
    }

    /**
     * Called for each item that needs confirmation. The positive button receives every download
     * argument, so the item can be queued later with the same porder-based index and add time.
     */
    final void showConfirmDialog(final int position, final SparseArray<Boolean> keywordMatches, final String mid, final VideoItem video, final String site,
                                 final int addTime) {
        AlertDialog.Builder builder = new AlertDialog.Builder(
                this);
        builder.setTitle(R.string.app_name)
                .setMessage(R.string.download_continue_dialog_content)
                .setPositiveButton(R.string.start_download,
                        new DownloadConfirmListener(this, position, keywordMatches, mid, video, site,
                                addTime))
                .setNegativeButton(R.string.cancel_download,
                        new DismissDialogListener(this))
                .setOnKeyListener(new AddDownLoadKeyListener(this)).create()
                .show();
    }

    /**
     * The intent must carry a ProgramDetail under "kestrel" and Integer "pageIndex" and "pageSize"
     * extras; a missing Integer fails on unboxing. This must run before initViews, which reads
     * folderName and the album tag.
     */
    private void readIntentExtras() {
        albumInfo = ((ProgramDetail) getIntent().getSerializableExtra("kestrel"));
        videoList = albumInfo.getEpisodes();
        // folderName comes from the "title" extra. It is used for the title bar and each entity's
        // folder name, and it is passed to PlayerUtils when naming the media.
        folderName = (String) getIntent().getSerializableExtra("title");
        // The album keywords serve as the video type; setupList compares it with "1" and "3" to
        // choose grid or list, so it must not be null.
        videoType = albumInfo.getKeywords();
        pageIndex = (Integer) getIntent().getSerializableExtra("pageIndex");
        pageSize = (Integer) getIntent().getSerializableExtra("pageSize");
    }

    private void initViews() {
        manageView = (TextView) findViewById(R.id.add_video_item_manage_text);
        backButton = (ImageView) findViewById(R.id.add_video_item_back);
        backButton.setOnClickListener(this);
        titleView = (TextView) findViewById(R.id.add_video_item_title);
        titleView.setText(folderName);
        actionBar.setTitle(folderName);
        gridRefreshView = (PullToRefreshGridView) findViewById(R.id.add_video_item_grid);
        listRefreshView = (PullToRefreshListView) findViewById(R.id.add_video_item_list);
        // Both lists stay hidden until setupList shows the one that matches the video type.
        listRefreshView.setVisibility(View.GONE);
        gridRefreshView.setVisibility(View.GONE);
        clarityBar = (LinearLayout) findViewById(R.id.video_resolution_linearlayout);
        lowClarityView = (TextView) findViewById(R.id.low_definition_textView);
        midClarityView = (TextView) findViewById(R.id.middle_definition_textView);
        highClarityView = (TextView) findViewById(R.id.hight_definition_textView);
        manageLayout = (LinearLayout) findViewById(R.id.add_video_item_manage_layout);
        manageLayout.setOnClickListener(this.manageClickListener);
        lowClarityView.setOnClickListener(this.clarityClickListener);
        midClarityView.setOnClickListener(this.clarityClickListener);
        highClarityView.setOnClickListener(this.clarityClickListener);
        // Only "letv" albums offer a clarity choice; this matches createDownloadEntity, which sets
        // a current clarity only for that tag.
        if ("letv".equals(this.albumInfo.getTag())) {
            this.clarityBar.setVisibility(View.VISIBLE);
        } else {
            this.clarityBar.setVisibility(View.GONE);
        }
    }

    /**
     * Paints the three clarity buttons from the album's comma-separated clarity codes. If there
     * are no codes it returns without changing anything.
     */
    final void updateClarityButtons() {
        String clarities = albumInfo.getLanguage();
        // When the album has no clarity list, the first episode's poster field is used instead and
        // stored on the album, so later calls find it on the album directly.
        if ((TextUtils.isEmpty(clarities)) && (videoList != null)
                && (videoList.size() > 0) && (videoList.get(0) != null)) {
            clarities = videoList.get(0).getPoster();
            albumInfo.setLanguage(clarities);
            clarities = albumInfo.getLanguage();
        }
        if (!TextUtils.isEmpty(clarities)) {
            // For example, "252022,252009" gives two codes. If the default is still 252022, the
            // high button is highlighted, the low button gets the plain style, and the middle
            // button is greyed out.
            List<String> availableClarities = Arrays.asList(clarities.split(","));
            adjustClarity(availableClarities);
            // Each button has three states: highlighted (white on purple) when its code is the
            // default, plain (deep sky blue) when the code is available, and greyed out and
            // unclickable when the code is missing.
            if (availableClarities.contains("252022")) {
                if ("252022".equals(defaultClarity)) {
                    highClarityView.setTextColor(getResources().getColor(
                            R.color.white));
                    highClarityView
                            .setBackgroundResource(R.drawable.bg_oval_purple);
                } else {
                    highClarityView.setTextColor(getResources().getColor(
                            R.color.deep_sky_blue));
                    highClarityView.setBackgroundResource(R.drawable.bg_oval);
                }
            } else {
                // Clickability is only ever turned off here, never back on, so a button greyed out
                // once stays unclickable for the life of this activity.
                highClarityView.setClickable(false);
                highClarityView.setTextColor(getResources().getColor(
                        R.color.darkgrey));
                highClarityView.setBackgroundResource(R.drawable.bg_oval_gray);
            }
            if (availableClarities.contains("252021")) {
                if ("252021".equals(defaultClarity)) {
                    midClarityView.setTextColor(getResources().getColor(
                            R.color.white));
                    midClarityView.setBackgroundResource(R.drawable.bg_oval_purple);
                } else {
                    midClarityView.setTextColor(getResources().getColor(
                            R.color.deep_sky_blue));
                    midClarityView.setBackgroundResource(R.drawable.bg_oval);
                }
            } else {
                midClarityView.setClickable(false);
                midClarityView.setTextColor(getResources().getColor(
                        R.color.darkgrey));
                midClarityView.setBackgroundResource(R.drawable.bg_oval_gray);
            }
            if (availableClarities.contains("252009")) {
                if ("252009".equals(defaultClarity)) {
                    lowClarityView.setTextColor(getResources().getColor(
                            R.color.white));
                    lowClarityView.setBackgroundResource(R.drawable.bg_oval_purple);
                } else {
                    lowClarityView.setTextColor(getResources().getColor(
                            R.color.deep_sky_blue));
                    lowClarityView.setBackgroundResource(R.drawable.bg_oval);
                }
            } else {
                lowClarityView.setClickable(false);
                lowClarityView.setTextColor(getResources().getColor(
                        R.color.darkgrey));
                lowClarityView.setBackgroundResource(R.drawable.bg_oval_gray);
            }
        }
    }

    /**
     * Runs on every onResume and builds a new adapter each time from the current videoList and
     * defaultClarity. isGridMode records which view was chosen.
     */
    private void setupList() {
        // Types "1" and "3" use the grid; any other value uses the list. Both views only load more
        // when pulled from the end.
        if ((videoType.equals("1")) || (videoType.equals("3"))) {
            this.gridRefreshView.setOnItemClickListener(new AddDownloadItemClickListener(this));
            this.gridAdapter = new DownloadAdapter(this, this.videoList,
                    this.albumInfo.getTag());
            this.gridRefreshView.setAdapter(this.gridAdapter);
            // The adapter gets the clarity only after updateClarityButtons has run adjustClarity,
            // so the value it sees is already settled.
            this.gridAdapter.setKeyword(this.defaultClarity);
            this.gridRefreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
            this.gridRefreshView
                    .setOnRefreshListener(this.gridRefreshListener);
            this.listRefreshView.setVisibility(View.GONE);
            this.gridRefreshView.setVisibility(View.VISIBLE);
            this.isGridMode = true;
        } else {
            this.listRefreshView.setOnItemClickListener(new AddDownloadItemClickListener(this));
            this.listAdapter = new DownloadListAdapter(this,
                    this.videoList, this.albumInfo.getTag());
            this.listRefreshView.setAdapter(this.listAdapter);
            this.listAdapter.setKeyword(this.defaultClarity);
            this.listRefreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
            this.listRefreshView
                    .setOnRefreshListener(this.listRefreshListener);
            this.gridRefreshView.setVisibility(View.GONE);
            this.listRefreshView.setVisibility(View.VISIBLE);
            this.isGridMode = false;
        }
    }

    /**
     * Queues every unselected, eligible episode, up to 100 per pass, and stops early with a toast
     * when free space is not above 100. Only the adapter that setupList created is non-null, so
     * just one of the two branches below does anything.
     */
    final void addAllToDownload() {
        for (int i = 0; i < videoList.size(); i++) {
            if (sizeManager.getFreeSize() > 100.0) {
                // The limit applies to the list position, not to the number queued. Items from
                // index 100 onward are never reached, even if earlier ones were skipped.
                if (i >= 100) {
                    ToastUtil.showShortToast(MoviesApplication.getInstance(), R.string.max_per_download_notice);
                    break;
                }
                // The add time is "1" followed by the millisecond clock with its first four
                // characters dropped. Example: "1234567890123" becomes "34567890123", then
                // "567890123", giving 1567890123. With a 13-digit clock the result is at most
                // 1999999999, which fits in an int.
                String time = System.currentTimeMillis() + "";
                String strtime = time.substring(2);
                int intTime = Integer.parseInt("1"
                        + strtime.substring(2, strtime.length()));
                Log.i("dyf", time + "");
                Log.d("dyf", intTime + "");
                boolean selected = false;
                // Items the adapter already marks as selected are skipped. A null episode ends the
                // whole method, so no adapter is refreshed at the end.
                if ((gridAdapter != null) && (!gridAdapter.isSelected(i))) {
                    VideoItem downloadItem = videoList.get(i);
                    if (downloadItem == null)
                        return;
                    boolean shouldDownload = false;
                    // "letv" items qualify only if the adapter reports a keyword match; any other
                    // album qualifies when its tag is "nets" or the episode source equals
                    // DownloadUtils.ISDOWNLOAD.
                    if ("letv".equals(albumInfo.getTag())) {
                        if (gridAdapter.isKeywordMatch(i)) {
                            shouldDownload = true;
                        }
                    } else {
                        if (("nets".equals(albumInfo.getTag()))
                                || (DownloadUtils.ISDOWNLOAD.equals(downloadItem.getSource()))) {
                            shouldDownload = true;
                        }
                    }
                    if (shouldDownload) {
                        if (NetworkUtils.getNetworkTypeCode(this) == NetworkUtils.NETWORK_MOBILE) {
                            // Without the 3G setting, each eligible item opens its own confirm
                            // dialog and is marked selected before the user answers.
                            if (is3gDownloadAllowed()) {
                                addDownload(i, null,
                                        albumInfo.getPublisher(), downloadItem,
                                        albumInfo.getTag(), intTime);
                                showAddResult(i);
                            } else
                                showConfirmDialog(i, null,
                                        albumInfo.getPublisher(), downloadItem,
                                        albumInfo.getTag(), intTime);
                        } else {
                            addDownload(i, null,
                                    albumInfo.getPublisher(), downloadItem,
                                    albumInfo.getTag(), intTime);
                            showAddResult(i);
                        }
                    }
                    selected = shouldDownload;
                }
                // The item is marked selected whenever it was eligible, whether it was queued now
                // or handed to a dialog.
                if ((gridAdapter != null) && (selected)) {
                    gridAdapter.select(i);
                }
                // Mirrors the grid branch for the list adapter, with the same eligibility, network
                // and selection rules.
                if ((listAdapter != null) && (!listAdapter.isSelected(i))) {
                    VideoItem downloadItem = videoList.get(i);
                    if (downloadItem == null)
                        return;
                    boolean shouldDownload = false;
                    if ("letv".equals(albumInfo.getTag())) {
                        if (listAdapter.isKeywordMatch(i)) {
                            shouldDownload = true;
                        }
                    } else {
                        if (("nets".equals(albumInfo.getTag()))
                                || (DownloadUtils.ISDOWNLOAD.equals(downloadItem.getSource()))) {
                            shouldDownload = true;
                        }
                    }
                    if (shouldDownload) {
                        if (NetworkUtils.getNetworkTypeCode(this) == NetworkUtils.NETWORK_MOBILE) {
                            if (is3gDownloadAllowed()) {
                                addDownload(i, null,
                                        albumInfo.getPublisher(), downloadItem,
                                        albumInfo.getTag(), intTime);
                                showAddResult(i);
                            } else
                                showConfirmDialog(i, null,
                                        albumInfo.getPublisher(), downloadItem,
                                        albumInfo.getTag(), intTime);
                        } else {
                            addDownload(i, null,
                                    albumInfo.getPublisher(), downloadItem,
                                    albumInfo.getTag(), intTime);
                            showAddResult(i);
                        }
                    }
                    selected = shouldDownload;
                }
                if ((listAdapter != null) && (selected))
                    listAdapter.select(i);
            } else {
                ToastUtil.showShortToast(this, R.string.local_storage_is_fulled);
                break;
            }
        }
        // Depends on isGridMode matching the adapter that setupList created; refreshing once after
        // the loop redraws all the new selections together.
        if (isGridMode)
            gridAdapter.notifyDataSetChanged();
        else
            listAdapter.notifyDataSetChanged();
    }

    /**
     * Uses a no-argument Handler, so the caller's thread must have a Looper; the refresh-complete
     * task runs 100 ms later on that thread.
     */
    final void scheduleRefresh() {
        new Handler().postDelayed(new RefreshCompleteRunnable(this), 100L);
    }

    /**
     * Ends the pull-to-refresh animation only if one is running, then reloads and redraws the
     * active adapter.
     */
    final void finishRefresh() {
        if (isGridMode) {
            if ((gridRefreshView != null) && (gridRefreshView.isRefreshing())) {
                gridRefreshView.onRefreshComplete();
            }
            gridAdapter.reload();
            gridAdapter.notifyDataSetChanged();
        } else {
            if ((listRefreshView != null) && (listRefreshView.isRefreshing())) {
                listRefreshView.onRefreshComplete();
            }
            listAdapter.reload();
            listAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Only adds the entity to the download manager's queue. Downloading starts when showAddResult
     * calls downloadPendingTasks. A null entity, caused by an empty mid or a null item, is only
     * logged.
     */
    public boolean addDownload(int position, SparseArray<Boolean> keywordMatches, String mid, final VideoItem item, String site, final int addTime) {
        // 将内容转换为一个DownloadEntity对象
        DownloadEntity entity = createDownloadEntity(position, mid, item, site, addTime);
        if (entity != null) {
            MoviesApplication.getInstance().getDownloadManager().add(entity);
        } else {
            Log.i(logTag, "添加失败 -- position == " + position);
        }
        return false;
    }

    /**
     * Starts the manager on its current queue. It returns true only when that queue has at least
     * one entity, so the result reflects the whole queue and not just the item added last.
     */
    public boolean downloadPendingTasks(String language, String category) {
        boolean success = false;
        ArrayList<DownloadEntity> needDownloadList = MoviesApplication.getInstance().getDownloadManager().entitys;
        if ((needDownloadList != null) && (needDownloadList.size() > 0)) {
            for (int index = 0; index < needDownloadList.size(); index++) {
            }
            MoviesApplication.getInstance().getDownloadManager().entitys = needDownloadList;
            MoviesApplication.getInstance().getDownloadManager().download();
            success = true;
        }
        return success;
    }

    /**
     * The toast reports whether the queue could be started, not whether the item at the given
     * position was queued.
     */
    public void showAddResult(int position) {
        if (downloadPendingTasks("chinese", "tv")) {
            ToastUtil.showToast(this, R.string.addto_download_list);
        } else
            ToastUtil.showToast(MoviesApplication.getInstance(), R.string.addto_download_list_fail);
    }

    /**
     * Reads the user's mobile-download setting; when the key has never been saved, mobile
     * downloads need confirmation.
     */
    public boolean is3gDownloadAllowed() {
        boolean allowed = false;
        SharedPreferences sharedPreferences = getSharedPreferences(
                "setting_relative_sharepreference", MODE_PRIVATE);
        if (sharedPreferences.getBoolean("is_downloadcan_3g", false))
            allowed = true;
        return allowed;
    }

    /**
     * Unregisters first, so that calling this on every onResume never leaves two receivers
     * registered.
     */
    protected void registerNetworkReceiver() {
        unregisterNetworkReceiver();
        this.networkReceiver = new AddDownLoadNetReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(this.networkReceiver, filter);
    }

    /**
     * networkReceiver is not cleared after unregistering. After onStop, the next onResume calls
     * this again on the same receiver and hits the exception handled below.
     */
    protected void unregisterNetworkReceiver() {
        if (this.networkReceiver != null)
            try {
                unregisterReceiver(this.networkReceiver);
            } catch (IllegalArgumentException e) {
                // Only the "Receiver not registered" case is logged and ignored; any other
                // IllegalArgumentException is rethrown.
                if (e.getMessage().contains("Receiver not registered")) {
                    LogUtil
                            .error(logTag,
                                    "!!!!!!!!!!!!!!!!!ignore incorrect unregisterCheckNetwork!!!!!!!!!!!!!!!!!");
                } else {
                    throw e;
                }
            }
    }

    @Override
    public void onClick(View v) {
        // Only the back button acts. Taps on the manage button or text end here without doing
        // anything; the menu's manage view has its own listener.
        if (v.getId() == R.id.add_video_item_manage_button)
            return;
        if (v.getId() == R.id.add_video_item_manage_text) {
            return;
        }
        if (v.getId() == R.id.add_video_item_back)
            finish();
    }

    /**
     * readIntentExtras must come before initViews, which reads folderName and the album tag.
     * sizeManager is created here, before any onResume can start a bulk add.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_download);
        actionBar = getSupportActionBar();
        actionBar.setHomeAsUpIndicator(R.drawable.nav_back_white);
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_HOME | ActionBar.DISPLAY_HOME_AS_UP
                | ActionBar.DISPLAY_SHOW_TITLE);
        readIntentExtras();
        initViews();
        sizeManager = new ContainSizeManager(this);
        MoviesApplication.getInstance().addActivity(this);
        taskManager = new DownloadStatusHelper(this);
        settings = getSharedPreferences(
                "setting_relative_sharepreference", MODE_PRIVATE);
        settingsEditor = settings.edit();
        
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_add_video_item, menu);
        MenuItem item = menu.findItem(R.id.action_manage);
        // Replaces the manage text found in initViews with the menu's action view; from here on,
        // that view is the one that handles manage taps.
        manageView = (TextView) android.support.v4.view.MenuItemCompat.getActionView(item);
        manageView.setText("管理");
        manageView.setOnClickListener(new AddDownloadClickListener(this));
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the episode list and album. Anything that runs after this, such as a pending
        // refresh task that uses them, would find them null.
        if (videoList != null) {
            videoList.clear();
            videoList = null;
        }
        if (albumInfo != null) {
            albumInfo = null;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home){
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Order matters: the clarity must be settled before setupList hands it to the new adapter.
        updateClarityButtons();
        setupList();
        registerNetworkReceiver();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The receiver is registered in onResume but removed only in onStop, so it stays
        // registered while the activity is paused but still visible.
        unregisterNetworkReceiver();
    }
}
