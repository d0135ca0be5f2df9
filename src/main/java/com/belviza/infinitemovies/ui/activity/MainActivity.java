/*
 * Hosts the home screen: a drawer menu, a tab pager, action-bar icons and the exit dialog, plus
 * the startup work for push, stats, location, update checks and config requests. The pager is
 * built in reloadLayout, which LocationCallback calls on both success and timeout. Each onResume
 * reloads subscribed albums and favorites, starts AlbumUpdateTask to drive the badge and the
 * menu's loading icon, may offer the sync dialog, and registers the receiver that onPause
 * unregisters. The hot-app config from DeviceRegisterRequest sets hotAppConfig, whose display mode
 * controls the app-store red dot through idle handlers. Results of an album sync reach this class
 * both through SyncTask and through the SyncCallback methods.
 */
package com.belviza.infinitemovies.ui.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.MessageQueue.IdleHandler;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.androidquery.AQuery;
import com.baidu.mobad.feeds.BaiduNative;
import com.baidu.mobad.feeds.NativeErrorCode;
import com.baidu.mobad.feeds.NativeResponse;
import com.baidu.mobad.feeds.RequestParameters;
import com.baidu.mobads.AdView;
import com.baidu.mobads.BaiduManager;
import com.baidu.mobads.production.BaiduXAdSDKContext;
import com.belviza.infinitemovies.R;
import com.belviza.infinitemovies.adapter.MainPagerAdapter;
import com.belviza.infinitemovies.application.MoviesApplication;
import com.belviza.infinitemovies.database.FavoriteDao;
import com.belviza.infinitemovies.dao.SettingsDao;
import com.belviza.infinitemovies.dao.SubscribedAlbumDao;
import com.belviza.infinitemovies.download.DownloadHelper;
import com.belviza.infinitemovies.download.DownloadJob;
import com.belviza.infinitemovies.network.api.MoviesHttpApi;
import com.belviza.infinitemovies.http.callback.SyncCallback;
import com.belviza.infinitemovies.http.parser.AlbumUpdateParser;
import com.belviza.infinitemovies.http.parser.SyncParser;
import com.belviza.infinitemovies.http.task.SyncBookmarkTask;
import com.belviza.infinitemovies.location.LocationListener;
import com.belviza.infinitemovies.model.TitleInfo;
import com.belviza.infinitemovies.model.AlbumUpdateInfo;
import com.belviza.infinitemovies.model.AlbumUpdateResult;
import com.belviza.infinitemovies.model.ConfigResponse;
import com.belviza.infinitemovies.model.HotAppConfig;
import com.belviza.infinitemovies.model.ChannelData;
import com.belviza.infinitemovies.model.SubscribedAlbum;
import com.belviza.infinitemovies.model.SyncAlbum;
import com.belviza.infinitemovies.model.SyncResponse;
import com.belviza.infinitemovies.push.PushTracker;
import com.belviza.infinitemovies.service.UpdateService;
import com.belviza.infinitemovies.stats.ActionEventTask;
import com.belviza.infinitemovies.stats.BigDataStats;
import com.belviza.infinitemovies.stats.DeviceInfo;
import com.belviza.infinitemovies.request.AsyncRequestTask;
import com.belviza.infinitemovies.request.RequestListener;
import com.belviza.infinitemovies.task.StartupLoader;
import com.belviza.infinitemovies.request.DeviceRegisterRequest;
import com.belviza.infinitemovies.request.TopicRequest;
import com.belviza.infinitemovies.ui.activity.commonwebview.CommonWebViewActivity;
import com.belviza.infinitemovies.ui.fragment.MenuFragment;
import com.belviza.infinitemovies.util.AppConstants;
import com.belviza.infinitemovies.util.CdeManager;
import com.belviza.infinitemovies.util.CommonPrefs;
import com.belviza.infinitemovies.util.DialogManager;
import com.belviza.infinitemovies.util.LiteAppManager;
import com.belviza.infinitemovies.utils.DateUtils;
import com.belviza.infinitemovies.utils.LocationManager;
import com.belviza.infinitemovies.util.LogUtil;
import com.belviza.infinitemovies.util.NetworkUtils;
import com.belviza.infinitemovies.util.UmengEvents;
import com.belviza.infinitemovies.utils.StorageManager;
import com.belviza.infinitemovies.util.StringUtils;
import com.belviza.infinitemovies.util.ToastUtil;
import com.belviza.infinitemovies.util.UiUtil;
import com.belviza.infinitemovies.utils.UpdateConfig;
import com.belviza.infinitemovies.utils.UpdateManager;
import com.belviza.infinitemovies.view.DialogView;
import com.belviza.infinitemovies.view.OverlayView;
import com.belviza.infinitemovies.view.PagerSlidingTabStrip;
import com.letv.http.bean.LetvResponse;
import com.letv.http.bean.ResponseHolder;
import com.umeng.analytics.MobclickAgent;
import com.umeng.fb.FeedbackAgent;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengRegistrar;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用首页
 */
public class MainActivity extends BaseActionBarActivity implements
        SyncCallback {
    /**
     * Broadcast action the launcher listens for; createShortcut sends its add-shortcut intent with
     * it.
     */
    private static final String shortcutAction = "com.android.launcher.action.INSTALL_SHORTCUT";
    public final static String TAG = "MainActivity";

    /**
     * Stays null until setupViewPager runs from a location callback, which is why onNewIntent
     * checks it before switching tabs.
     */
    public ViewPager mainPager;
    public DrawerLayout drawerLayout;
    private PagerSlidingTabStrip tabStrip;
    private ActionBar actionBar;
    private ActionBarDrawerToggle drawerToggle;
    /**
     * Created and attached to R.id.menu_frame in setupActionBar; album update results switch its
     * loading icon on or off.
     */
    MenuFragment menuFragment;
    /**
     * Captured in onCreateOptionsMenu. The idle handlers below read its item 0 and expect that
     * item's action view to contain the redpop view.
     */
    Menu optionsMenu;
    private TextView titleView;
    private RelativeLayout mainParent;
    private ImageView historyIcon;
    private ImageView updateBadge;
    private UpdateManager updateManager;
    private OverlayView overlayView;
    /**
     * Index of the selected tab, set by onPageSelected and read by onResume (through tabName) and
     * onPageLeave; it stays 0 until a page is selected.
     */
    int currentTab;
    /**
     * Outcome of the last hasUpdates pass; true when a stored album's latest and now episode
     * values differ.
     */
    public boolean hasAlbumUpdate;

    private MainPagerAdapter pagerAdapter;
    private LocationManager locationManager;
    public AlbumUpdateResult albumUpdateInfo;
    /**
     * Rebuilt on every back press by prepareExitDialog, so each press gets a fresh dialog and a
     * fresh ad request.
     */
    Dialog exitDialog;
    private DialogView.DialogBuilder exitDialogBuilder;
    private ActionClickListener actionClickListener;
    private RelativeLayout adContainer;
    private View exitAdView;
    /**
     * First native ad from the most recent load. It outlives the dialog that requested it, so
     * handleBackPress can see a response from an earlier press.
     */
    NativeResponse adResponse;
    private AlbumUpdateTask albumUpdateTask;
    /**
     * Assigned this in onCreate after setContentView and read by handleLaunchExtras, checkLiteApp
     * and handleAppStoreAction; it is null before that assignment.
     */
    private Context context;

    private Handler handler;

    /**
     * Reloaded from SubscribedAlbumDao on every onResume. The album update task, the sync dialog
     * and both sync success paths all iterate this list.
     */
    List<SubscribedAlbum> subscribedAlbums;
    private SubscribedAlbumDao albumDao;

    /**
     * Favorites loaded in onResume; the sync dialog appends them after the subscribed albums.
     */
    List<TitleInfo> cachedAlbums;
    private FavoriteDao favoriteDao;

    /**
     * 热点应用相关
     */
    private HotAppConfig hotAppConfig;
    /**
     * The DeviceRegisterRequest that delivers the hot-app config; startIdleTask cancels one that
     * is still running before it starts a new one.
     */
    private DeviceRegisterRequest startupTask;
    /**
     * Preferences file that holds the date of the last app-store click, used by display mode "2".
     */
    private String prefsName = "appconfig";
    private String clickTimeKey = "click_time";
    /**
     * Compared with hotAppConfig.getSource(): "insite" opens the config URL in a web view and
     * "outsite_360" takes no action.
     */
    private String insiteValue = "insite";
    private String outsiteValue = "outsite_360";
    /**
     * Values of hotAppConfig.getDisplay(): "0" and "1" show the red dot, and "2" shows it unless
     * the app store was already clicked today.
     */
    private String modeOff = "0";
    private String modeOn = "1";
    private String modeSync = "2";

    private DialogView.DialogBuilder syncDialogBuilder;
    private DialogView syncDialog;
    SyncTask syncTask;//数据同步
    /**
     * Built when the user accepts the sync dialog and cleared after a successful sync.
     */
    List<SyncAlbum> pendingSyncAlbums;
    private SharedPreferences loginPrefs;

    private int pageIndex = 0;
    private NetworkChangeReceiver networkReceiver;

    /**
     * Makes checkLiteApp run the lite-app check at most once for each activity instance.
     */
    private boolean liteChecked = false;
    int scrollCount;

    @Override
    protected void onPostCreate(final Bundle savedInstanceState) {
        // drawerToggle was created in setupActionBar during onCreate, so it is already set when
        // this callback runs.
        super.onPostCreate(savedInstanceState);

        // Sync the toggle state after onRestoreInstanceState has occurred.
        drawerToggle.syncState();
    }

    @Override
    public void onConfigurationChanged(final Configuration config) {
        super.onConfigurationChanged(config);
        // Forwarding the new configuration keeps the drawer indicator in step with the changed
        // resources.
        drawerToggle.onConfigurationChanged(config);
    }

    /**
     * 处理抽屉事件
     */
    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // Pass the event to ActionBarDrawerToggle, if it returns
        // true, then it has handled the app icon touch event
        if (drawerToggle.onOptionsItemSelected(item)) {
            return true;
        }

        // Handle your other action bar items...
        switch (item.getItemId()) {
            case R.id.action_search:
                SearchActivity.start(MainActivity.this);
                UmengEvents.postNamedEvent(MoviesApplication.getInstance().getCurrentPage(), "page_show_search");
                break;
            // Taps on the custom action views also arrive here, through ActionClickListener, with
            // the tagged MenuItem.
            case R.id.action_appstore: //单击应用商店
                if (hotAppConfig != null) {
                    // In mode "2" today's date is stored as yyyy-MM-dd. handleDisplayMode compares
                    // it with the current date, so the red dot stays hidden for the rest of the
                    // day. commit writes the value synchronously before the prompt changes.
                    if (!TextUtils.isEmpty(hotAppConfig.getDisplay()) && modeSync.equals(hotAppConfig.getDisplay())) {
                        SharedPreferences preferences = getSharedPreferences(prefsName, Context.MODE_PRIVATE);
                        final String clickTime = DateUtils.getCurrentDate("yyyy-MM-dd");
                        final SharedPreferences.Editor editor = preferences.edit();
                        editor.putString(clickTimeKey, clickTime);
                        editor.commit();
                    }
                    // With true, the red dot is hidden and the icon is reset on the next idle
                    // pass; the action then runs according to the config source.
                    showAppStorePrompt(true);
                    final String action = hotAppConfig.getSource();
                    handleAppStoreAction(action);
                }
                break;
            case R.id.action_history:
                PlayHistoryActivity.start(this);
                UmengEvents.postNamedEvent(MoviesApplication.getInstance().getCurrentPage(), "page_show_history");
                break;
            case R.id.menu_download:
                final Intent intent = new Intent(this, DownloadActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }

        // The handled cases do not return early, so the result comes from the base class even
        // after this method has launched an activity.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Only "insite" does anything. The config URL travels as the ChannelData tag, and the
     * hotappsuggest string is its id; an empty URL, "outsite_360" or any other source value leaves
     * the screen unchanged.
     */
    private void handleAppStoreAction(final String action) {
        if (insiteValue.equals(action)) {
            final String url = hotAppConfig.getUrl();
            if (!TextUtils.isEmpty(url)) {
                final ChannelData channelData = new ChannelData();
                channelData.setChannelTag(url);
                channelData.setChannelId(getString(R.string.hotappsuggest));
                final Intent intent = new Intent();
                final Bundle bundle = new Bundle();
                intent.putExtra("from", "appstore");
                // Uses the context field, which onCreate sets before any menu click can reach this
                // method.
                intent.setClass(context, CommonWebViewActivity.class);
                bundle.putSerializable("channeldata", channelData);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        } else if (outsiteValue.equals(action)) {
            // the outside app store is not handled
        }
    }

    /**
     * onCreateOptionsMenu tags each action view with its MenuItem, and this listener sends the tag
     * to onOptionsItemSelected, so taps on the custom views take the same path as menu selections.
     */
    private class ActionClickListener implements View.OnClickListener {

        @Override
        public void onClick(final View v) {
            switch (v.getId()) {
                // Only a view whose id is action_icon_layout is dispatched; the action views
                // registered in onCreateOptionsMenu must carry that id, or their taps do nothing.
                case R.id.action_icon_layout:
                    final MenuItem action = (MenuItem) v.getTag();
                    onOptionsItemSelected(action);
                    break;
                default:
                    break;
            }
        }

    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        // Kept so the idle handlers can reach the app-store action view after this method returns.
        optionsMenu = menu;
        final MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.main, menu);
        final MenuItem appstore = menu.findItem(R.id.action_appstore);
        final MenuItem download = menu.findItem(R.id.menu_download);
        final MenuItem history = menu.findItem(R.id.action_history);
        MenuItem search = menu.findItem(R.id.action_search);
        // The same three steps follow for each item: tag the view with its MenuItem, attach the
        // shared listener, and set the icon selector on its action_icon child.
        MenuItemCompat.getActionView(appstore).setTag(appstore);
        MenuItemCompat.getActionView(appstore).setOnClickListener(actionClickListener);
        ((ImageView) (MenuItemCompat.getActionView(appstore).findViewById(R.id.action_icon)))
                .setImageResource(R.drawable.button_title_appstore_selector);
        // If the hot-app config arrived before the menu existed, its display mode is applied here;
        // a later arrival is applied through applyHotAppConfig.
        if (hotAppConfig != null) {
            final String display = hotAppConfig.getDisplay();
            handleDisplayMode(display);
        }

        MenuItemCompat.getActionView(download).setTag(download);
        MenuItemCompat.getActionView(download).setOnClickListener(actionClickListener);
        ((ImageView) (MenuItemCompat.getActionView(download).findViewById(R.id.action_icon)))
                .setImageResource(R.drawable.button_title_download_selector);

        MenuItemCompat.getActionView(history).setTag(history);
        MenuItemCompat.getActionView(history).setOnClickListener(actionClickListener);
        ((ImageView) (MenuItemCompat.getActionView(history).findViewById(R.id.action_icon)))
                .setImageResource(R.drawable.button_title_history_selector);

        MenuItemCompat.getActionView(search).setTag(search);
        MenuItemCompat.getActionView(search).setOnClickListener(actionClickListener);
        ((ImageView) (MenuItemCompat.getActionView(search).findViewById(R.id.action_icon)))
                .setImageResource(R.drawable.button_title_search_selector);
        return true;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setPageName("MainActivity");
        BaiduManager.init(this);
        LogUtil.e("JPush", "JPush register id " + JPushInterface.getRegistrationID(this));
        // context is still unset at this point
        AdView.setAppSid(context, "YOUR_BAIDU_APP_SID");
        setContentView(R.layout.activity_main);
        MoviesApplication.getInstance().setAppStarted(true);
        // Set after the ad SDK calls above and before handleLaunchExtras, which is the first
        // method here that reads it.
        context = this;
        handler = new Handler();
        // Start time for the onCreate duration that LogUtil.logTime prints at the end.
        final Long start = System.currentTimeMillis();

        handleLaunchExtras();
        new FeedbackAgent(context).openFeedbackPush();//意见反馈时开启友盟推送
        PushAgent.getInstance(MainActivity.this).onAppStart();
        PushAgent.getInstance(MainActivity.this).enable();//友盟推送
        LogUtil.e("", "Key " + UmengRegistrar.getRegistrationId(getApplicationContext()));

        // The location result drives the layout: LocationCallback calls reloadLayout on success
        // and on timeout, and that builds the pager.
        locationManager = new LocationManager(this, new LocationCallback());
        BigDataStats.checkDailyReport();
        ActionEventTask statBuilder = new ActionEventTask();
        // The startup stat begins with apType "user". A push-notification launch changes it to
        // "push", and the share-link check below runs later, so a share link wins over a push
        // flag.
        statBuilder.setAcode("11").setApType("user").setNt(DeviceInfo.getNetworkClass(this)).markStart();

        Bundle bundle = getIntent().getExtras();
        // The extra must be present and true; a false value leaves apType "user".
        if (bundle != null && bundle.containsKey("from_push_notification")) {
            if (bundle.getBoolean("from_push_notification")) {
                statBuilder.setApType("push");
            }
        }
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                cacheAdData();
            }
        }, 2000);


        // A data URI whose action query parameter is "album" marks the launch as a share and is
        // also opened by handleDeepLink on the next line.
        if (getIntent().getData() != null && "album".equals(getIntent().getData().getQueryParameter("action"))) {
            statBuilder.setApType("share");//single share
        }
        handleDeepLink(getIntent().getData());
        checkPackageUpdate();
        // Created before setupActionBar; onCreateOptionsMenu attaches this listener to every
        // action view.
        actionClickListener = new ActionClickListener();
        // Must run before onPostCreate, which calls syncState on the drawer toggle created here.
        setupActionBar();
        bindViews();
        startUpdateCheck();

        MoviesApplication.getInstance().setMainActivity(this);
        PushTracker.reportPushClick(getIntent().getExtras(), "other");
        // bindViews has just created overlayView, so this check passes whenever bindViews has run.
        if (overlayView != null) {
            overlayView.show();
        }

        // 如果存储路径不存在，重新读取配置文件
        DownloadHelper.restoreUserDownloadPath();
        // 初始化SD卡数目
        DownloadHelper.initSdcardCount();
        // SettingsDao decides whether the launcher shortcut is needed; createShortcut only sends
        // the broadcast.
        if (SettingsDao.getInstance().needCreateShortcut()) {
            createShortcut();
        }

        // Started here and stopped in onDestroy.
        StorageManager.getInstance(this).start();

        StartupLoader startupLoader = new StartupLoader(this);
        startupLoader.setCallback(new StartupLoader.PostExecuteCallback() {

            @Override
            public void onPostExecute(final boolean isSuccess) {
            }
        });
        startupLoader.start();

        // Queues an idle handler that shows the red dot; if the options menu does not exist yet
        // when it runs, the handler does nothing and is removed.
        showHotAppPrompt(false);

        // Starts the DeviceRegisterRequest whose response carries the hot-app config.
        startIdleTask();
        // The general activity config feeds the promotion dialog and the side menu's spread entry.
        TopicRequest topicRequest = new TopicRequest(this);
        topicRequest.setListener(new MainActivityDataListener(this));
        topicRequest.start();
        // The startup stat is always reported with ar "0"; its time is the span since markStart.
        statBuilder.setAr("0").reportEvent(false);
        BigDataStats.post(statBuilder);
        LogUtil.logTime("onCreate", start);
        LogUtil.e(TAG, "!!!!端口号!!!!!!!!" + CdeManager.getInstance(this).getHelper().getServicePort());
        LogUtil.e(TAG, "!!!!端口号!!!!!!!!" + CdeManager.getInstance(this).getHelper().getServicePort());

        // 联网检测是否安装或者下载liteApp
        checkLiteApp();
        // Builds syncDialog here, because onResume may call syncDialog.show and onResume always
        // follows onCreate.
        initSyncDialog();
        loginPrefs = getSharedPreferences("login_info", Context.MODE_PRIVATE);
        // A non-empty stored token starts a bookmark sync with the arguments 0 and 200.
        if (!TextUtils.isEmpty(loginPrefs.getString("token", ""))) {
            SyncBookmarkTask syncBookMarkTask = new SyncBookmarkTask(MainActivity.this, 0, 200);
            syncBookMarkTask.start();
        }
    }

    private void checkLiteApp() {
        LogUtil.e(UpdateService.TAG, "#######################checkLiteApp called#######################");

        // The flag is set after the first call, so later calls only log.
        if (!liteChecked) {
            LogUtil.e(UpdateService.TAG, "检测Lite App安装状态");
            LiteAppManager.getInstance().checkLiteAppOnSplash(context);
            liteChecked = true;
        } else {
            LogUtil.e(UpdateService.TAG, "已经安装或者下载liteApp");
        }
    }

    private void handleLaunchExtras() {
        Intent intent = getIntent();
        // The splash screen passes a jump flag and a target; the target is opened only when the
        // flag is true and the target is not empty.
        if (intent.getBooleanExtra(SplashActivity.EXTRA_NEED_JUMP, false)) {
            String value = intent.getStringExtra(SplashActivity.EXTRA_JUMP_TARGET);
            if (!TextUtils.isEmpty(value)) {
                AppConstants.openAdLink(context, value);
            }
        }
    }

    /**
     * Called on both location outcomes, so the tabs appear even without a city. Each call creates
     * a new adapter and listener and then sends the push broadcast.
     */
    void reloadLayout() {
        setupViewPager();
        sendPushBroadcast();
    }

    /**
     * Hides the side menu's loading icon, the one loading view that this screen shows and hides
     * (setLoadingVisible).
     */
    void dismissLoading() {
        if (menuFragment != null) {
            menuFragment.setLoadingVisible(false);
        }
    }

    private void initSyncDialog() {
        syncDialogBuilder = new DialogView.DialogBuilder(this);
        syncDialogBuilder.setMessage(getResources().getString(R.string.has_sync_data));
        syncDialogBuilder.setPositiveButton(R.string.sync, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(final DialogInterface dialog, final int which) {
                syncDialog.dismiss();
                // 数据同步
                pendingSyncAlbums = new ArrayList<SyncAlbum>();
                SyncAlbum syncAlbum;
                int num = 1;
                for (int i = 0; i < subscribedAlbums.size(); i++) {
                    SubscribedAlbum album = subscribedAlbums.get(i);
                    syncAlbum = new SyncAlbum();
                    syncAlbum.setAid(album.getAid());
                    syncAlbum.setNowEpisodes(album.getNowEpisodes());
                    syncAlbum.setNum(num + i);
                    pendingSyncAlbums.add(syncAlbum);
                }
                if (cachedAlbums != null && cachedAlbums.size() > 0) {
                    for (int j = 0; j < cachedAlbums.size(); j++) {
                        TitleInfo album = cachedAlbums.get(j);
                        syncAlbum = new SyncAlbum();
                        // Favorites reuse SyncAlbum: the short title goes into aid and the display
                        // title into nowEpisodes.
                        syncAlbum.setAid(album.getShortTitle());
                        syncAlbum.setNowEpisodes(album.getDisplayTitle());
                        syncAlbum.setNum(pendingSyncAlbums.size() + 1);
                        pendingSyncAlbums.add(syncAlbum);
                    }
                }
                // The list was just created, so only its size matters; with no albums and no
                // favorites, no task starts.
                if (pendingSyncAlbums != null && pendingSyncAlbums.size() > 0) {
                    // The server reply comes back through SyncTask.onSyncResult, or its dataNull
                    // override on empty data.
                    syncTask = new SyncTask(MainActivity.this, pendingSyncAlbums);
                    syncTask.start();
                }
            }

        });
        syncDialogBuilder.setNegativeButton(R.string.no_sync, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(final DialogInterface dialog, final int which) {
                syncDialog.dismiss();
            }

        });
        syncDialog = syncDialogBuilder.create();
    }

    @Override
    public void onSuccess(final int requestId, final Object result, final String tag) {
        // Only results tagged SYNC_TAG are handled. The result object is not read: any arrival
        // with this tag counts as success.
        if (MoviesHttpApi.SYNC_TAG.equals(tag)) {
            ToastUtil.showToast(MainActivity.this,
                    getResources().getString(R.string.sync_success));
            // Only subscribed albums are marked synced; favorites in the sent list are not written
            // back.
            for (int j = 0; j < subscribedAlbums.size(); j++) {
                albumDao.markSynced(subscribedAlbums.get(j).getAid());
            }
            if (pendingSyncAlbums != null) {
                pendingSyncAlbums.clear();
            }
        }
    }

    @Override
    public void onFailed(final String tag) {
        // Failures with other tags are ignored; a SYNC_TAG failure and empty data show the same
        // failure toast.
        if (MoviesHttpApi.SYNC_TAG.equals(tag)) {
            ToastUtil.showToast(MainActivity.this, getResources().getString(R.string.sync_fail));
        }
    }

    @Override
    public void onDataNull(final String tag) {
        if (MoviesHttpApi.SYNC_TAG.equals(tag)) {
            ToastUtil.showToast(MainActivity.this, getResources().getString(R.string.sync_fail));
        }
    }

    private void handleDeepLink(final Uri uri) {
        try {
            // A null URI is skipped. If the action parameter is missing, the null returned by
            // getQueryParameter makes the equals call throw, and the catch below logs it.
            if (uri != null && uri.getQueryParameter("action").equals("album")) {
                // Opens the album detail with the aid and name query parameters; the other
                // arguments are passed as empty strings.
                VideoDetailActivity.launch(this, uri.getQueryParameter("aid"), "", uri.getQueryParameter("name"), "",
                        "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onNewIntent(final Intent intent) {
        LogUtil.e(TAG, "onNewItent");
        // "1" selects tab 0 and "3" selects tab 2; any other value, or a pager that has not been
        // built yet, leaves the tab unchanged.
        if ("1".equals(intent.getStringExtra("push_notification")) && mainPager != null) {
            mainPager.setCurrentItem(0);
        } else if ("3".equals(intent.getStringExtra("push_notification")) && mainPager != null) {
            mainPager.setCurrentItem(2);
        }
        // This blanks the extra on the intent returned by getIntent(), the one that started the
        // activity, because setIntent is never called with the new intent.
        getIntent().putExtra("push_notification", "");
        try {
            handleDeepLink(intent.getData());
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onNewIntent(intent);
    }

    /**
     * Registered between onResume and onPause. It handles connectivity changes and the
     * storage-full action on the main thread.
     */
    class NetworkChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(final Context context, final Intent intent) {
            if (intent != null) {
                if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                    final SharedPreferences sharedPreferences = getSharedPreferences("priornetstate",
                            Context.MODE_PRIVATE);
                    // The previous state defaults to 2 when none is stored; NetworkUtils derives
                    // the new state from the intent and that prior value, and the result becomes
                    // the prior value for the next broadcast.
                    final int priorNetState = sharedPreferences.getInt("netstate", 2);
                    final int currentNetState = NetworkUtils.handleConnectivityChange(intent, priorNetState);
                    final SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putInt("netstate", currentNetState);
                    editor.commit();
                }
                // The storage-full action shows a confirm dialog owned by this activity.
                if (intent.getAction().equals("com.kuaikan.SDCARDNOSPACE")) {
                    DialogManager.forActivity(MainActivity.this).showConfirmDialog();
                }
            }
        }
    }

    /**
     * 专辑更新查询
     */
    private class AlbumUpdateTask extends AsyncRequestTask {

        @Override
        public void onPostExecute(final int requestId, final LetvResponse result) {
            // The cast assumes the response built from AlbumUpdateParser is an AlbumUpdateResult.
            onAlbumUpdateResult(requestId, (AlbumUpdateResult) result);
        }

        @Override
        public void netNull() {
            super.netNull();
            // With no network the badge state comes from the stored episode values alone. Only the
            // menu icon is updated on this path, while netErr and dataNull also set updateBadge.
            final boolean hasUnreadEpisodes = hasUnreadEpisodes();
            // 更新菜单红点状态
            if (menuFragment != null) {
                menuFragment.setLoadingVisible(hasUnreadEpisodes);
            }
        }

        @Override
        public void netErr(final int requestId, final String errMsg) {
            super.netErr(requestId, errMsg);
            boolean hasUnreadEpisodes = hasUnreadEpisodes();
            if (menuFragment != null) {
                menuFragment.setLoadingVisible(hasUnreadEpisodes);
            }
            updateBadge.setVisibility(hasUnreadEpisodes ? View.VISIBLE : View.GONE);
        }

        @Override
        public void dataNull(final int requestId, final String errMsg) {
            super.dataNull(requestId, errMsg);

            boolean hasUnreadEpisodes = hasUnreadEpisodes();
            if (menuFragment != null) {
                menuFragment.setLoadingVisible(hasUnreadEpisodes);
            }
            updateBadge.setVisibility(hasUnreadEpisodes ? View.VISIBLE : View.GONE);
        }

        @Override
        public ResponseHolder<AlbumUpdateResult> doInBackground() {
            // Albums whose isend is "1" are left out; the remaining ids are joined with commas, so
            // ids 12 and 34 become "12,34". The parser gets the same list.
            final List<String> aidList = new ArrayList<String>();
            for (int i = 0; i < subscribedAlbums.size(); i++) {
                if (!"1".equals(subscribedAlbums.get(i).getIsend())) {
                    aidList.add(subscribedAlbums.get(i).getAid());
                }
            }
            String aids = TextUtils.join(",", aidList);
            return MoviesHttpApi.loadAlbumUpdate(
                    new AlbumUpdateParser(aidList), aids);
        }

        public AlbumUpdateTask(final Context context) {
            super(context);
        }

        public void onAlbumUpdateResult(final int requestId, final AlbumUpdateResult albumUpdateResult) {
            // Kept in albumUpdateInfo for other screens. hasUpdates also writes each entry to the
            // DAO before the badge and menu icon are set.
            albumUpdateInfo = albumUpdateResult;
            final List<AlbumUpdateInfo> albumList = albumUpdateResult.getAlbumUpdateInfoList();
            hasAlbumUpdate = hasUpdates(albumList);
            if (menuFragment != null) {
                menuFragment.setLoadingVisible(hasAlbumUpdate);
            }
            if (hasAlbumUpdate) {
                updateBadge.setVisibility(View.VISIBLE);
            } else {
                updateBadge.setVisibility(View.GONE);
            }
        }

        /**
         * Returns true at the first album whose latest and now episode values differ.
         * TextUtils.equals treats two nulls as equal, so an album with both values missing never
         * counts. Latest "12" against now "10" gives true.
         */
        public boolean hasUnreadEpisodes() {
            boolean hasUpdate = false;
            for (SubscribedAlbum album : subscribedAlbums) {
                final String nowEpisodes = album.getLatestEpisodes();
                final String unreadEpisodes = album.getNowEpisodes();
                if (!TextUtils.equals(nowEpisodes, unreadEpisodes)) {
                    hasUpdate = true;
                    break;
                }
            }
            return hasUpdate;
        }

        /**
         * Each update is written to the DAO and then read back. The loop goes on past the first
         * album with unread episodes, so every entry is written in this pass.
         */
        public boolean hasUpdates(final List<AlbumUpdateInfo> albumList) {
            boolean hasUpdate = false;
            for (int i = 0; i < albumList.size(); i++) {
                AlbumUpdateInfo updateInfo = albumList.get(i);
                if (albumDao != null) {
                    albumDao.update(updateInfo);
                }
                // Reads the album back after the update so the comparison uses the stored values
                // that include the new episode count.
                SubscribedAlbum album = albumDao.query(updateInfo.getAid());
                final String nowEpisodes = album.getLatestEpisodes();
                final String unreadEpisodes = album.getNowEpisodes();

                // An album with either value missing is skipped and cannot turn the badge on.
                if (nowEpisodes == null || unreadEpisodes == null) {
                    continue;
                }
                // Latest "8" against now "7" sets the flag; equal strings leave it unchanged.
                if (!nowEpisodes.equals(unreadEpisodes)) {
                    hasUpdate = true;
                }
            }
            return hasUpdate;
        }
    }

    /**
     * 数据同步
     */
    public class SyncTask extends AsyncRequestTask {

        /**
         * The list built by the sync dialog; it is sent in doInBackground without changes.
         */
        private List<SyncAlbum> albumList;

        @Override
        public void onPostExecute(final int requestId, final LetvResponse result) {
            onSyncResult(requestId, (SyncResponse) result);
        }

        @Override
        public void netNull() {
            super.netNull();
        }

        @Override
        public void netErr(final int requestId, final String errMsg) {
            super.netErr(requestId, errMsg);
        }

        /**
         * Empty data shows the failure toast here; no-network and error cases only run the base
         * behavior.
         */
        @Override
        public void dataNull(final int requestId, final String errMsg) {
            super.dataNull(requestId, errMsg);
            ToastUtil.showToast(MainActivity.this,
                    getResources().getString(R.string.sync_fail));
        }

        public SyncTask(final Context context, final List<SyncAlbum> albumList) {
            super(context);
            this.albumList = albumList;
        }

        @Override
        public ResponseHolder<SyncResponse> doInBackground() {
            return MoviesHttpApi.syncAlbums(new SyncParser(),
                    albumList);
        }

        public void onSyncResult(final int requestId, final SyncResponse result) {
            // Success requires a non-null result whose code is the string "200"; any other code,
            // including an empty one, shows the failure toast.
            if (result == null || !("200").equals(result.getCode())) {
                ToastUtil.showToast(MainActivity.this,
                        getResources().getString(R.string.sync_fail));
            } else {
                ToastUtil.showToast(MainActivity.this,
                        getResources().getString(R.string.sync_success));
                // As in onSuccess, every currently loaded subscribed album is marked synced and
                // the pending list is emptied.
                for (int i = 0; i < subscribedAlbums.size(); i++) {
                    albumDao.markSynced(subscribedAlbums.get(i).getAid());
                }
                if (pendingSyncAlbums != null) {
                    pendingSyncAlbums.clear();
                }
            }
        }
    }

    /**
     * 添加快捷方式
     */
    private void createShortcut() {
        // The shortcut opens SplashActivity as a MAIN/LAUNCHER entry in a new task that stays out
        // of the recents list.
        final Intent shortcutIntent = new Intent();
        shortcutIntent.setComponent(new ComponentName(getPackageName(), SplashActivity.class.getName()));
        shortcutIntent.setFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS | Intent.FLAG_ACTIVITY_NEW_TASK);
        shortcutIntent.setAction(Intent.ACTION_MAIN);
        shortcutIntent.addCategory(Intent.CATEGORY_LAUNCHER);

        final Intent addShortIntent = new Intent(shortcutAction);
        addShortIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
                Intent.ShortcutIconResource.fromContext(this, R.drawable.ic_launcher));
        addShortIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
        addShortIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, getString(R.string.app_name));
        // The "duplicate" extra set to false asks the launcher not to add a second icon if one
        // already exists.
        addShortIntent.putExtra("duplicate", false);
        sendBroadcast(addShortIntent);
    }

    @SuppressWarnings("deprecation")
    private void startIdleTask() {
        // Cancelling an unfinished earlier request keeps a single listener writing hotAppConfig.
        if (startupTask != null && !startupTask.isCancelled()) {
            startupTask.cancel();
        }
        startupTask = new DeviceRegisterRequest(this);
        startupTask.setListener(new HotAppConfigCallback());
        startupTask.start();
    }

    public class HotAppConfigCallback implements RequestListener {

        @Override
        public void onRequestSuccess(final int requestId, final LetvResponse result) {
            // The cast assumes DeviceRegisterRequest delivers a ConfigResponse; the hot-app part
            // is handed to applyHotAppConfig.
            applyConfig(requestId, (ConfigResponse) result);
        }

        @Override
        public boolean onRequestFailed() {
            // This callback does no work on failure, so hotAppConfig keeps its previous value.
            return false;
        }

        @Override
        public void onPreRequest() {

        }

        public void applyConfig(final int requestId, final ConfigResponse response) {
            applyHotAppConfig(response);
        }

    }

    void applyHotAppConfig(final ConfigResponse response) {
        // A null response or a response without a hot-app config leaves the current hotAppConfig
        // and the red dot untouched.
        if (response != null) {
            final HotAppConfig config = response.getHotAppConfig();
            if (config != null) {
                hotAppConfig = config;
                final String display = config.getDisplay();
                handleDisplayMode(display);
            }
        }
    }

    @SuppressWarnings("deprecation")
    private void showAppStorePrompt(final boolean status) {
        // Two idle handlers are queued in this order. With status false, the first hides the red
        // dot and the second shows it again; with true, the dot stays hidden and the icon is
        // reset.
        showHotAppPrompt(true);
        Looper.myQueue().addIdleHandler(new IdleHandler() {

            @Override
            public boolean queueIdle() {
                if (status) {
                    if (isFinishing()) {
                        // Returning true keeps this handler queued, so while the activity is
                        // finishing it runs again on each idle pass without touching views.
                        return true;
                    }
                    // Item 0 of the menu is treated as the app-store entry whose action view holds
                    // action_icon and redpop.
                    if ((optionsMenu != null) && (MenuItemCompat.getActionView(optionsMenu.getItem(0)) != null)) {
                        ImageView imageView = (ImageView) MenuItemCompat.getActionView(optionsMenu.getItem(0))
                                .findViewById(R.id.action_icon);
                        imageView.setImageResource(R.drawable.button_title_appstore_selector);
                    }
                } else {
                    if ((optionsMenu != null) && (MenuItemCompat.getActionView(optionsMenu.getItem(0)) != null)) {
                        MenuItemCompat.getActionView(optionsMenu.getItem(0)).findViewById(R.id.redpop)
                                .setVisibility(View.VISIBLE);
                    }
                }
                // Returning false removes the handler after one run.
                return false;
            }
        });
    }

    @SuppressWarnings("deprecation")
    private void showHotAppPrompt(final boolean status) {
        // Work is deferred to an idle pass so it runs after pending UI work, which can include
        // menu creation; true hides the redpop view and false shows it.
        Looper.myQueue().addIdleHandler(new IdleHandler() {

            @Override
            public boolean queueIdle() {
                if (status) {
                    if ((optionsMenu != null) && (MenuItemCompat.getActionView(optionsMenu.getItem(0)) != null)) {
                        MenuItemCompat.getActionView(optionsMenu.getItem(0)).findViewById(R.id.redpop)
                                .setVisibility(View.GONE);
                    }
                } else {
                    // If the options menu does not exist yet, this single run does nothing and the
                    // state is not applied later by this handler.
                    if ((optionsMenu != null) && (MenuItemCompat.getActionView(optionsMenu.getItem(0)) != null)) {
                        MenuItemCompat.getActionView(optionsMenu.getItem(0)).findViewById(R.id.redpop)
                                .setVisibility(View.VISIBLE);
                    }
                }
                return false;
            }
        });
    }

    private void handleDisplayMode(final String display) {
        // "0" and "1" both leave the red dot visible; any other value, including null, changes
        // nothing.
        if (modeOff.equals(display)) {
            showHotAppPrompt(false);
        } else if (modeOn.equals(display)) {
            showAppStorePrompt(false);
        } else if (modeSync.equals(display)) {
            // Mode "2": if the stored click date equals today's formatted date, the dot is hidden;
            // otherwise, including when no date is stored, it is shown.
            SharedPreferences preferences = getSharedPreferences(prefsName, Context.MODE_PRIVATE);
            String clickTime = preferences.getString(clickTimeKey, "");
            final String curDate = DateUtils.getCurrentDate("yyyy-MM-dd");
            // The click handler writes the same date under clickTimeKey, so plain
            // string equality means the app store was clicked today.
            if (curDate.equals(clickTime)) {
                showAppStorePrompt(true);
            } else {
                showAppStorePrompt(false);
            }
        }
    }

    private void startUpdateCheck() {
        VersionThread versionThread = new VersionThread();
        versionThread.start();
    }

    class VersionThread extends Thread {

        @Override
        public void run() {
        }
    }

    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    private void setupActionBar() {
        actionBar = getSupportActionBar();
        actionBar.setIcon(R.drawable.actionbar_ic_launcher);
        // HOME_AS_UP shows the drawer indicator that the toggle draws and reacts to.
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_HOME | ActionBar.DISPLAY_HOME_AS_UP
                | ActionBar.DISPLAY_SHOW_TITLE);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

        drawerToggle = new ActionBarDrawerToggle(MainActivity.this, drawerLayout,
                R.drawable.actionbar_ic_drawer, R.string.drawer_open, R.string.drawer_close);

        // The toggle listens to drawer open and close so the indicator matches the drawer state.
        drawerLayout.setDrawerListener(drawerToggle);

        final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        menuFragment = (MenuFragment) MenuFragment.instantiate(this,
                MenuFragment.class.getName());
        // replace puts a new MenuFragment into menu_frame each time onCreate runs.
        transaction.replace(R.id.menu_frame, menuFragment);
        transaction.commit();

    }

    /**
     * 绑定控件
     */
    private void bindViews() {
        // Bound in onCreate, before onResume and the album update callbacks set its visibility.
        updateBadge = (ImageView) findViewById(R.id.actionbar_menu_redpop);
        historyIcon = (ImageView) findViewById(R.id.imageview_actionbar_history);
        mainParent = (RelativeLayout) findViewById(R.id.main_parent);
        titleView = (TextView) findViewById(R.id.tv_above_title);
        // The overlay is attached to the main parent layout; onCreate shows it right after this
        // method.
        overlayView = new OverlayView(this, mainParent);
    }

    private void setupViewPager() {
        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.main_tabs);
        mainPager = (ViewPager) findViewById(R.id.main_pager);
        pagerAdapter = new MainPagerAdapter(getSupportFragmentManager(), this);
        // Keeps one page on each side of the current tab alive while swiping.
        mainPager.setOffscreenPageLimit(1);
        mainPager.setAdapter(pagerAdapter);
        // The listener is handed to the tab strip, which is attached to the pager below; only
        // onPageSelected does anything, recording the index for stats.
        tabStrip.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(final int index, final float scrollOffset, final int scrollOffsetPixels) {

            }

            @Override
            public void onPageSelected(final int index) {
                LogUtil.d(TAG, "onPageSelected index is " + index);
                currentTab = index;
            }

            @Override
            public void onPageScrollStateChanged(final int state) {

            }
        });
        tabStrip.setViewPager(mainPager);
    }

    private void checkDownloadQueue() {
        final ArrayList<DownloadJob> downloadJobs = MoviesApplication.getInstance().getDownloadManager()
                .getProvider().getQueuedDownloads();
        // A non-empty queue animates the drawer layout; an empty or null queue queues a handler
        // that does nothing.
        if (downloadJobs != null && downloadJobs.size() > 0) {
            postDownloadCheck(true);
        } else {
            postDownloadCheck(false);
        }
    }

    @SuppressWarnings("deprecation")
    private void postDownloadCheck(final boolean status) {
        Looper.myQueue().addIdleHandler(new IdleHandler() {

            @Override
            public boolean queueIdle() {
                if (status) {
                    // Returning true keeps the handler queued while the activity is finishing or
                    // the drawer is missing.
                    if (isFinishing() || drawerLayout == null) {
                        return true;
                    }
                    Animation animation = AnimationUtils.loadAnimation(MainActivity.this,
                            R.anim.mypopbtn);
                    // Plays the mypopbtn animation on the whole drawer layout.
                    drawerLayout.startAnimation(animation);
                }
                return false;
            }
        });
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        switch (keyCode) {
            // Back is consumed and super is not called, so the activity does not finish here;
            // leaving goes through the exit dialog's closeApp.
            case KeyEvent.KEYCODE_BACK:
                handleBackPress();
                return false;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void handleBackPress() {
        LogUtil.e(TAG, "exitBy2Click");
        prepareExitDialog();
        if (exitDialog != null) {
            // The response checked here is the one kept from an earlier load, since the request
            // started by prepareExitDialog completes later. An ad with an empty title hides both
            // the title and the icon views.
            if (adResponse != null && TextUtils.isEmpty(adResponse.getTitle()) && exitAdView != null) {
                exitAdView.findViewById(R.id.iv_title).setVisibility(View.GONE);
                exitAdView.findViewById(R.id.iv_icon).setVisibility(View.GONE);
            }
            exitDialog.show();
        }
    }

    private void prepareExitDialog() {
        // A stored exitAdId selects the ad layout; an empty or missing id falls back to a plain
        // confirm dialog.
        String exitAdId = CommonPrefs.getString(this, "exitAdId", "");
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        exitAdView = inflater.inflate(R.layout.exit_ad_dialog, null);
        exitDialog = new Dialog(this, R.style.noframe_dialog);
        exitDialog.setContentView(exitAdView);
        adContainer = (RelativeLayout) exitAdView.findViewById(R.id.dialog_content);
        if (!TextUtils.isEmpty(exitAdId)) {
            BaiduNative baidu = new BaiduNative(MainActivity.this, exitAdId,
                    new BaiduNative.BaiduNativeNetworkListener() {

                        @Override
                        public void onNativeLoad(final List<NativeResponse> list) {
                            // Only the first ad is used; an empty list leaves the dialog without
                            // ad content, and a failed load does the same.
                            if (list.size() > 0) {
                                adResponse = list.get(0);
                                updateAdView(adResponse);
                            }
                        }

                        @Override
                        public void onNativeFail(final NativeErrorCode errorCode) {
                        }
                    });
            RequestParameters.Builder builder = new RequestParameters.Builder();
            // The request carries fixed keywords and asks for download confirmation.
            builder.keywords("游戏,职场");
            builder.confirmDownloading(true);
            RequestParameters parameters = builder.build();
            baidu.makeRequest(parameters);

            // In the ad layout the negative button stays in the app and the positive button exits.
            exitAdView.findViewById(R.id.negative_btn).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(final View v) {
                    exitDialog.dismiss();
                }
            });
            exitAdView.findViewById(R.id.positive_btn).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(final View v) {
                    closeApp();
                }
            });
        } else {
            exitDialogBuilder = new DialogView.DialogBuilder(this);
            exitDialogBuilder.setMessage("确认退出影视大全?");
            // In the plain dialog the roles are reversed: the positive button keeps watching and
            // the negative button exits.
            exitDialogBuilder.setPositiveButton("继续观看", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(final DialogInterface dialog, final int which) {
                    exitDialog.dismiss();
                }
            });
            exitDialogBuilder.setNegativeButton("确定退出", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(final DialogInterface dialog, final int id) {
                    closeApp();
                }
            });
            exitDialog = exitDialogBuilder.create();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        // Paired with registerNetworkReceiver in onResume, so the receiver is live only between
        // resume and pause.
        unregisterNetworkReceiver();
    }

    @Override
    protected void onDestroy() {
        // Stops what onCreate started: storage monitoring, location and the ad SDK context. It
        // also clears the running flag on the application class.
        super.onDestroy();
        StorageManager.getInstance(this).stop();
        locationManager.stopLocation();
        BaiduXAdSDKContext.exit();
        MoviesApplication.mainActivityRunning = false;
        LogUtil.e(TAG, "onDestroy");
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtil.e(TAG, "onResume");
        // Reports the current page by tab name; before any page has been selected, currentTab is 0
        // and the name is RecommendFragment.
        MoviesApplication.getInstance().setCurrentPage(tabName(currentTab));
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
            }

        }, 3000);

        if (MoviesHttpApi.DEBUG) {
            UiUtil.showToast(R.string.tip_use_test);
        }

        final Long start = System.currentTimeMillis();
        // A new DAO and a fresh query on each resume, so albums added on other screens are
        // included.
        albumDao = new SubscribedAlbumDao(this);
        subscribedAlbums = albumDao.queryAll();
        // 设置专辑更新红点
        if (subscribedAlbums.size() != 0) {
            albumUpdateTask = new AlbumUpdateTask(this);
            albumUpdateTask.start();
        } else {
            // With no subscriptions, both the menu icon and the badge are cleared without a
            // network request.
            if (menuFragment != null) {
                menuFragment.setLoadingVisible(false);
            }
            updateBadge.setVisibility(View.GONE);

        }

        favoriteDao = new FavoriteDao(this);
        cachedAlbums = favoriteDao.listAll();
        // The flag is consumed once. The sync dialog shows only if there is something to send, but
        // the bookmark sync starts either way.
        if (MoviesApplication.needSyncData) {
            if (!subscribedAlbums.isEmpty() || (cachedAlbums != null && cachedAlbums.size() > 0)) {
                syncDialog.show();
            }

            // 数据同步
            SyncBookmarkTask syncBookMarkTask = new SyncBookmarkTask(MainActivity.this, 0, 200);
            syncBookMarkTask.start();

            MoviesApplication.needSyncData = false;
        }
        // Decides whether the drawer plays its pop animation.
        checkDownloadQueue();
        LogUtil.logTime("onResume", start);
        MobclickAgent.onResume(this);

        // Registered last in onResume and unregistered in onPause.
        registerNetworkReceiver();
    }

    protected void registerNetworkReceiver() {
        // A new receiver is created on each resume. The previous one was unregistered in onPause.
        networkReceiver = new NetworkChangeReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction("com.kuaikan.SDCARDNOSPACE");
        registerReceiver(networkReceiver, filter);
    }

    protected void unregisterNetworkReceiver() {
        // Skipped when no receiver was ever created, for example when onPause runs before any
        // onResume.
        if (networkReceiver != null) {
            try {
                unregisterReceiver(networkReceiver);
            } catch (IllegalArgumentException e) {
                // the receiver may already have been unregistered; only that case is ignored
                if (e.getMessage().contains("Receiver not registered")) {
                    LogUtil.e(TAG, "!!!!!!!!!!!!!!!!!ignore incorrect unregisterCheckNetwork!!!!!!!!!!!!!!!!!");
                } else {
                    throw e;
                }
            }
        }
    }

    private void sendPushBroadcast() {
        final Intent intent = new Intent();
        // Sent after each pager rebuild; this class does not receive the action itself.
        intent.setAction("com.kuaikan.PUSH");
        sendBroadcast(intent);
    }

    private void cacheAdData() {

    }

    private void closeApp() {
        // Ends only this activity; onDestroy then does the cleanup.
        finish();
    }

    private void checkPackageUpdate() {
        // Stays 0 if the package lookup fails, which then matches a stored version code only if
        // that code is 0.
        int versionCode = 0;
        final String packageName = getPackageName();
        try {
            final PackageInfo pi = getPackageManager().getPackageInfo(packageName, 0);
            versionCode = pi.versionCode;
        } catch (final PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        updateManager = new UpdateManager(this);

        // When UpdateConfig names this package and its stored version code equals the installed
        // one, the installed-update path runs with LiteAppCheckListener. For example, 42 against
        // 42 takes that path, while 42 against 41 runs the plain update check.
        if (!StringUtils.isEmpty(UpdateConfig.packageName)
                && UpdateConfig.packageName.equals(packageName)
                && UpdateConfig.versionCode == versionCode) {
            updateManager.setListener(new LiteAppCheckListener());
            updateManager.checkInstalledUpdate();
        } else {
            updateManager.checkUpdate();
        }

    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Only onComplete acts: it clears the application's new-version flag.
     */
    private class LiteAppCheckListener implements UpdateManager.UpdateListener {

        @Override
        public void onStart() {

        }

        @Override
        public void onComplete() {
            MoviesApplication.getInstance().setHasNewVersion(false);
        }

        @Override
        public void onCancel() {

        }

        @Override
        public void onFailed() {

        }

    }

    /**
     * Both outcomes rebuild the layout; the city name is only logged.
     */
    public class LocationCallback implements LocationListener {

        @Override
        public void onSuccess(String cityName) {
            reloadLayout();
            LogUtil.e("MyLocationManager", "成功:城市信息：" + cityName);
        }


        @Override
        public void onTimeout() {
            reloadLayout();
            LogUtil.e("MyLocationManager", "超时");
        }

    }

    public void updateAdView(final NativeResponse nrAd) {
        LogUtil.e("demo", "NativeOriginActivity.updateView " + nrAd.getImageUrl()
                + " " + nrAd.getIconUrl() + " " + nrAd.getTitle() + " "
                + exitAdView.getWidth());


        // Binds the ad's title, icon and main image into the exit dialog's views by id.
        AQuery annotateApi = new AQuery(exitAdView);
        annotateApi.id(R.id.iv_title).text((CharSequence) nrAd.getTitle());
        annotateApi.id(R.id.iv_icon).image(nrAd.getIconUrl());
        annotateApi.id(R.id.iv_main).image(nrAd.getImageUrl());

        // The impression is recorded against the container that also receives the click forwarding
        // below.
        nrAd.recordImpression(adContainer);

        adContainer.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View v) {
                nrAd.handleClick(v);
            }
        });
    }

    /**
     * Maps the tab index to the page name used for stats. Indexes 0 to 3 have names, and any other
     * index gives "unknow".
     */
    public String tabName(int index) {
        switch (index) {
            case 0:
                return "RecommendFragment";
            case 1:
                return "ChannelFragment";
            case 2:
                return "TopicFragment";
            case 3:
                return "RankFragment";
            default:
                return "unknow";
        }
    }

    @Override
    public void onPageLeave() {
        LogUtil.d(TAG, "currentTabPosition is " + currentTab);
        // Posts a leave event for the tab that was last selected; indexes outside 0 to 3 post
        // nothing.
        switch (currentTab) {
            case 0:
                UmengEvents.postUmengEvent("page_leave_home");
                break;
            case 1:
                UmengEvents.postUmengEvent("page_leave_category");
                break;
            case 2:
                UmengEvents.postUmengEvent("page_leave_topic");
                break;
            case 3:
                UmengEvents.postUmengEvent("page_leave_ranking");
                break;
            default:
                break;
        }
    }

    @Override
    public void onPageEnter() {

    }
}
