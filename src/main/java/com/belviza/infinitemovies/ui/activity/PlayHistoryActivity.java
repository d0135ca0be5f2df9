/*
 * Shows the stored play history, lets the user select and delete entries, and starts playback of a
 * chosen entry. onCreate loads every record from PlayRecordDao into records, builds the adapter on
 * that same list, and shows either the list or the empty view. The activity reads and writes the
 * adapter's items, checkedStates, selectedCount and editMode directly, so the item list and the
 * checkbox list must keep the same length and order. Deletion runs from the delete button through
 * a confirm dialog into deleteSelected, which removes rows from the database and from both adapter
 * lists. For playback, requestPlaySources restarts requestTask, and the RequestListener callbacks
 * show the loading dialog, then launch PlayActivitySelfOwn with a serialized VideoDetail, or fall
 * back to a cached episode list when the request fails.
 */
package com.belviza.infinitemovies.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.MenuItemCompat;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.belviza.infinitemovies.R;
import com.belviza.infinitemovies.adapter.PlayHistoryAdapter;
import com.belviza.infinitemovies.application.MoviesApplication;
import com.belviza.infinitemovies.database.PlayRecordDao;
import com.belviza.infinitemovies.model.LocalVideoEpisode;
import com.belviza.infinitemovies.model.PlayEntry;
import com.belviza.infinitemovies.model.ProgramDetail;
import com.belviza.infinitemovies.model.VideoDetail;
import com.belviza.infinitemovies.model.VideoItem;
import com.belviza.infinitemovies.request.RequestListener;
import com.belviza.infinitemovies.request.SeriesRequest;
import com.belviza.infinitemovies.ui.activity.play.PlayActivitySelfOwn;
import com.belviza.infinitemovies.util.DataCache;
import com.belviza.infinitemovies.util.LogUtil;
import com.belviza.infinitemovies.util.UiUtil;
import com.belviza.infinitemovies.util.UmengEvents;
import com.letv.http.bean.LetvResponse;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the click listener for the edit bar's two buttons and as the RequestListener registered
 * on requester in onCreate.
 */
public class PlayHistoryActivity extends BaseSecondaryActivity implements
        View.OnClickListener, RequestListener {
    private static final String TAG = "PlayHistoryActivity";
    /**
     * 播放历史记录的存放控件
     */
    private ListView listView;
    /**
     * 存放播放记录数据的列表
     */
    List<PlayEntry> records;
    /**
     * 播放历史记录适配器
     */
    PlayHistoryAdapter adapter;
    /**
     * Non-cancelable loading dialog, shown in onPreRequest and dismissed in both onPlayInfoLoaded
     * and onRequestFailed.
     */
    private Dialog loadingDialog;
    /**
     * 播放页数据缓存
     */
    private DataCache cacheManager;
    /**
     * 当前处理的播放记录
     */
    PlayEntry currentRecord = null;
    /**
     * 保存播放url请求的任务
     */
    private PlayHistoryPlayTask requestTask;
    private final String filePrefix = "file://";
    private LinearLayout emptyView;
    /**
     * Read by onCreateOptionsMenu to show the edit item only while the list is visible; it is
     * always changed together with supportInvalidateOptionsMenu.
     */
    private boolean listVisible;
    /**
     * Created in onCreate because onResume posts to it.
     */
    private Handler handler;
    /**
     * 剧集信息请求
     */
    SeriesRequest requester;

    /**
     * Wraps one URL in a one-episode VideoDetail built from currentRecord, which must already be
     * set. The site becomes the episode aid, the cid is used as porder, channel and video type,
     * vip is forced to true, and the record itself is attached as play info.
     */
    VideoDetail buildPlayData(String url) {
        // 构造播放的数据
        ArrayList<String> urlList = new ArrayList<String>();
        urlList.add(url);
        LocalVideoEpisode lvideo = new LocalVideoEpisode();
        lvideo.setAid(currentRecord.getSite());
        lvideo.setPorder(currentRecord.getCid());
        lvideo.setName(currentRecord.getTitle());
        lvideo.setPlayUrl(urlList);
        ArrayList<LocalVideoEpisode> playlist = new ArrayList<LocalVideoEpisode>(1);
        playlist.add(lvideo);
        VideoDetail detail = new VideoDetail();
        detail.setVip(true);
        detail.setEpisodeInfos(playlist);
        detail.setChannel(currentRecord.getCid());
        detail.setVideoType(currentRecord.getCid());
        detail.setPlayInfo(currentRecord);
        return detail;
    }

    /**
     * Posts a channel-click analytics event for "history" before opening the page.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, PlayHistoryActivity.class);
        /** 播放记录页面点击 */
        UmengEvents.postChannelClick("history");
        activity.startActivity(intent);
    }

    /**
     * 播放本地存储的视频
     */
    void launchPlay(VideoDetail detail) {
        // Passes the detail under the "play_data" key, the same key the two other launch methods
        // use.
        Intent intent = new Intent(PlayHistoryActivity.this,
                PlayActivitySelfOwn.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("play_data", detail);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * 播放从网络获取到的播放数据
     * 
     * @param response
     *            网络请求到的播放数据
     */
    private void launchPlayFromDetail(ProgramDetail response) {
        // Builds the detail from currentRecord with no episode list and "history" as the source,
        // then copies four response fields across: tags to channel, short title to cover URL,
        // title to source id and year to show name.
        VideoDetail detail = new VideoDetail(currentRecord, null,
                "history");
        detail.setChannel(response.getTags());
        detail.setCoverUrl(response.getShortTitle());
        detail.setSourceId(response.getTitle());
        detail.setShowName(response.getYear());
        Intent intent = new Intent(PlayHistoryActivity.this,
                PlayActivitySelfOwn.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("play_data", detail);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * 播放本地存储的播放容器中的播放数据
     */
    private void launchPlayFromRecords(ArrayList<VideoItem> playRecords) {
        // Called from onRequestFailed with the cached episode list in place of a network response.
        VideoDetail detail = new VideoDetail(currentRecord, playRecords,
                "history");
        Intent intent = new Intent(PlayHistoryActivity.this,
                PlayActivitySelfOwn.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("play_data", detail);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * 根据播放url判断是否是在本地
     */
    boolean isLocalFile(String url) {
        // A null or empty URL counts as not local.
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        return url.startsWith("file:///");
    }

    /**
     * 更新编辑栏的状态
     * 
     * @param selectedCount
     *            已经选中几项
     */
    private void updateSelectionUi(int selectedCount) {
        String deleteText;
        String selectAllText;
        // With nothing selected, both buttons get their plain labels. Otherwise, with 3 of 5
        // checked, the select button reads "select all" and the delete label ends in "(3)"; with 5
        // of 5 it reads "deselect all".
        if (selectedCount != 0) {
            if (selectedCount == adapter.checkedStates.size()) { // 满了
                selectAllText = getString(R.string.deselect_all);
            } else {// 可以再加
                selectAllText = getString(R.string.select_all);
            }
            deleteText = getString(R.string.deletehistory) + "("
                    + selectedCount + ")";
        } else {
            deleteText = getString(R.string.deletehistory);
            selectAllText = getString(R.string.select_all);

        }
        selectAllButton.setText(selectAllText);
        deleteButton.setText(deleteText);
        // The delete label is red only while something is selected.
        deleteButton.setTextColor(getResources().getColor(
                selectedCount != 0 ? R.color.red : R.color.textcolor));
        adapter.notifyDataSetChanged(); // 刷新删除ui
    }

    TextView selectAllButton;
    TextView headerText;
    TextView deleteButton;
    LinearLayout editBar;
    PlayHistoryEditMode editState = PlayHistoryEditMode.UNEDIT;

    /**
     * 初始化所有控件
     */
    private void initViews() {
        editBar = (LinearLayout) findViewById(R.id.editbar);
        selectAllButton = (TextView) findViewById(R.id.btn_select_all);
        deleteButton = (TextView) findViewById(R.id.btn_delete);
        deleteButton.setOnClickListener(this);
        selectAllButton.setOnClickListener(this);

        listView = (ListView) findViewById(R.id.listview_play_history);
        // The adapter wraps the same records list that was loaded in onCreate.
        adapter = new PlayHistoryAdapter(this, records);
        emptyView = (LinearLayout) findViewById(R.id.empty_play_history);
        adapter.registerDataSetObserver(new PlayHistoryDataObserver(this));
        // When there are no records, the adapter is never attached to the list, and only the empty
        // view is shown.
        if (records.size() == 0) { // 没有数据
            this.showEmptyView();
        } else {
            listView.setAdapter(adapter);
            showListView();
        }
        listView.setOnItemClickListener(new PlayHistoryItemClickListener(this));
    }

    /**
     * Cancels a running request before restarting the same task object created in onCreate, so
     * this task has only one play-source request in flight.
     */
    final void requestPlaySources() {
        LogUtil.info("playrecord", "请求播放源的列表");
        if (!requestTask.isCancelled()) {
            requestTask.cancel();
        }
        requestTask.start();
    }

    /**
     * supportInvalidateOptionsMenu makes onCreateOptionsMenu run again, which hides the edit item.
     */
    final void showEmptyView() {
        listView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        listVisible = false;
        supportInvalidateOptionsMenu();
    }

    private void showListView() {
        listView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
        listVisible = true;
        supportInvalidateOptionsMenu();
    }

    private void showDeleteDialog() {
        try {
            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(
                    this);

            builder.setTitle(R.string.dialog_title);

            // The message uses selectedCount at the moment the dialog opens: the delete label,
            // then the count, then the records label.
            int count = adapter.selectedCount;
            String titleText;
            titleText = getString(R.string.deletehistory) + count
                    + getString(R.string.records);

            builder.setMessage(titleText);
            builder.setPositiveButton(getString(R.string.sure),
                    new PlayHistoryConfirmClickListener(this));
            builder.setNegativeButton(getString(R.string.cancel),
                    new PlayHistoryCancelClickListener(this));
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        } catch (Exception ex) {
            // Failures while building or showing the dialog are only printed, so no dialog
            // appears.
            ex.printStackTrace();
        }
    }

    final void deleteSelected() {
        // 进行删
        PlayRecordDao historyStore = adapter.historyStore;
        List<PlayEntry> data = adapter.items;
        List<Boolean> checked = adapter.checkedStates;
        int count = checked.size();
        // Each removal shifts later entries one place left, so while i walks the original size,
        // the live index is i - deleted. For example, checked [T,F,T]: at i=0 index 0 is removed
        // (deleted=1); at i=1 index 0 is read (the former F); at i=2 index 1 is read (the former
        // T) and removed, which leaves one entry.
        for (int i = 0, deleted = 0; i < count; i++) {
            if (checked.get(i - deleted)) {// 是否删除
                // 这里需要注意deleted变量，因为删除之后所有序号都要减1
                historyStore.delete(data.get(i - deleted).getSite());// 从数据库删
                data.remove(i - deleted);
                checked.remove(i - deleted);
                deleted++;
                // selectedCount drops by one per removed row, so it reaches 0 when it matched the
                // checked entries.
                adapter.selectedCount--;
            }
        }

        // 如果全部删除则隐藏编辑条
        if (adapter.items.size() == 0) {
            editBar.setVisibility(View.GONE);
        }
        // 重置编辑条
        deleteButton.setText(R.string.deletehistory);
        deleteButton.setTextColor(getResources().getColor(R.color.textcolor));
        adapter.notifyDataSetChanged();
    }

    /**
     * Unchecks every entry and zeroes the count without notifying the adapter, so the caller must
     * refresh the list.
     */
    final void clearSelection() {
        for (int i = 0; i < adapter.checkedStates.size(); i++) {
            adapter.checkedStates.set(i, false);
        }
        adapter.selectedCount = 0;
    }

    /**
     * If not every row is selected, checks each index below getCount() and labels delete with the
     * full count, so 2 of 5 becomes 5 and "(5)". Otherwise it clears every check and resets the
     * label. onClick has already swapped the select-all text before this runs.
     */
    private void toggleSelectAll() {
        if (adapter.selectedCount != adapter.getCount()) {
            String label = getString(R.string.deletehistory) + "("
                    + adapter.getCount() + ")";
            deleteButton.setText(label);
            deleteButton.setTextColor(getResources().getColor(R.color.red));
            for (int i = 0; i < adapter.checkedStates.size(); i++) {
                // Keeps any checkedStates entries at or beyond getCount() unchanged.
                if (i < adapter.getCount()) {
                    adapter.checkedStates.set(i, true);
                }
            }
            adapter.selectedCount = adapter.getCount();
        } else {
            deleteButton.setText(R.string.deletehistory);
            deleteButton.setTextColor(getResources().getColor(R.color.textcolor));
            adapter.selectedCount = 0;
            for (int i = 0; i < adapter.checkedStates.size(); i++) {
                adapter.checkedStates.set(i, false);
            }
            adapter.selectedCount = 0;

        }
    }

    public void onPlayInfoLoaded(int requestCode, ProgramDetail response) {
        loadingDialog.dismiss();
        // An empty episode list takes the same path as a failed request, so the cached episode
        // list is tried.
        if (response.getPlayInfo().getEpisodes().size() == 0) {
            this.onRequestFailed();
        } else {
            this.launchPlayFromDetail(response);
        }
    }

    /**
     * Redraws the edit bar from the adapter's current selectedCount.
     */
    public void refreshCount() {
        updateSelectionUi(adapter.selectedCount);
    }

    /**
     * 处理所有的点击事件
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.btn_delete:
            // The confirm dialog opens only in edit mode and with at least one row selected.
            if (adapter != null && // 编辑状态
                    adapter.editMode && // 选中指定的播放记录
                    adapter.selectedCount > 0) {
                showDeleteDialog();
            }
            break;
        case R.id.btn_select_all:
            // The label is chosen from the selection state before toggleSelectAll changes it; both
            // branches call toggleCollapsed.
            if (adapter.selectedCount == adapter.getCount()) {
                selectAllButton.setText(R.string.select_all);
                adapter.toggleCollapsed();
            } else {
                selectAllButton.setText(R.string.deselect_all);
                adapter.toggleCollapsed();
            }
            toggleSelectAll();
            adapter.notifyDataSetChanged();
            break;
        default:
            break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_history);

        // Holds the cached episode lists that onRequestFailed reads and removes.
        cacheManager = DataCache.get(this);
        actionBar.setTitle("播放记录");// 设置中间标题栏文字
        PlayRecordDao dao = new PlayRecordDao(this);
        // Must be loaded before initViews, which calls records.size().
        records = dao.getAll();
        // Created once and reused by every call to requestPlaySources.
        requestTask = new PlayHistoryPlayTask(this, this);// 请求播放任务
        requester = new SeriesRequest(this);
        requester.setListener(this);
        loadingDialog = new Dialog(this, R.style.LodingDialog);
        loadingDialog.setContentView(R.layout.loading_process_dialog_anim);
        // 加载对话框不可取消
        loadingDialog.setCancelable(false);
        // Must exist before onResume posts to it.
        handler = new Handler();
        initViews();
        MoviesApplication.getInstance().addActivity(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.movies, menu);
        MenuItem item = menu.findItem(R.id.menu_edit);
        // Hidden while the empty view is shown.
        item.setVisible(listVisible);
        // The listener goes on the item's action view, so menu_edit must define one.
        MenuItemCompat.getActionView(item).setOnClickListener(
                new PlayHistoryEditClickListener(this, item));
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onPreRequest() {
        loadingDialog.show();
    }

    @Override
    public boolean onRequestFailed() {
        // The cache key is site + vid + ext joined as strings, so site "a", vid "12" and ext "x"
        // give "a12x". A non-empty cached list is played; otherwise a toast is shown. The result
        // is false in every case.
        loadingDialog.dismiss();
        ArrayList<VideoItem> currentPlayRecord;
        try {
            // A cached object that is not an ArrayList throws here; the catch then deletes that
            // cache entry and shows nothing.
            currentPlayRecord = (ArrayList<VideoItem>) cacheManager
                    .getObject(currentRecord.getSite()
                            + currentRecord.getVid() + currentRecord.getExt());
            if (currentPlayRecord != null && currentPlayRecord.size() != 0) {// 如果缓存里面有数据,则播放缓存数据
                LogUtil.info(TAG, "请求失败，获取本地播放页缓存");
                this.launchPlayFromRecords(currentPlayRecord);
            } else {
                UiUtil.showToast("获取剧集信息失败，请检查网络链接");
            }
        } catch (Exception e) {
            cacheManager.remove(currentRecord.getSite()
                    + currentRecord.getVid() + currentRecord.getExt());
        }
        return false;
    }

    @Override
    public void onRequestSuccess(int requestCode, LetvResponse response) {
        // Assumes every successful response is a ProgramDetail.
        onPlayInfoLoaded(requestCode, (ProgramDetail) response);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Posts PlayHistoryLoadRunnable 50 ms after each resume.
        handler.postDelayed(new PlayHistoryLoadRunnable(this), 50);

        MobclickAgent.onResume(this);
    }
}
