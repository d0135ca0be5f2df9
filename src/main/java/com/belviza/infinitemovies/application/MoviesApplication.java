/*
 * Application object that sets up app-wide services when the process starts and holds state shared
 * between screens. onCreate runs its setup only in the process named after the package; in any
 * other process instance, the managers and activityStack stay null. Within that setup, instance is
 * set first because later steps, the CdeManager start and the player component init, read it, and
 * the database manager is initialised before the download manager is built. Activities register
 * through addActivity and exitApp finishes them all, while static fields carry flags and the
 * session key across screens.
 */
package com.belviza.infinitemovies.application;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;

import com.belviza.infinitemovies.R;
import com.belviza.infinitemovies.config.ImageLoaderManager;
import com.belviza.infinitemovies.database.DatabaseHelper;
import com.belviza.infinitemovies.database.DatabaseManager;
import com.belviza.infinitemovies.download.DownloadManager;
import com.belviza.infinitemovies.service.DownloadService;
import com.belviza.infinitemovies.startup.ShareGuideLauncher;
import com.belviza.infinitemovies.stats.ActionEventTask;
import com.belviza.infinitemovies.stats.BigDataStats;
import com.belviza.infinitemovies.stats.DeviceInfo;
import com.belviza.infinitemovies.stats.StatsParams;
import com.belviza.infinitemovies.util.AdDataRequester;
import com.belviza.infinitemovies.util.AppConfig;
import com.belviza.infinitemovies.util.CdeManager;
import com.belviza.infinitemovies.util.CommonPrefs;
import com.belviza.infinitemovies.util.LogUtil;
import com.belviza.infinitemovies.util.StringUtils;
import com.letv.http.LetvHttpConfig;
import com.letv.component.player.PlayerComponent;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.fb.push.FeedbackPush;

import java.io.File;
import java.util.Iterator;
import java.util.List;
import java.util.Stack;

public class MoviesApplication extends Application{
    private static final String TAG = "MoviesApplication";
    /**
     * Static and shared across the process; exitApp sets it to null.
     */
    public static String sessionKey;

    private boolean sessionFlag = false;
    private static MoviesApplication instance;
    private IWXAPI wxApi;
    public IWXAPI getWxApi() {
        return wxApi;
    }
    public void setWxApi(IWXAPI wxApi) {
        this.wxApi = wxApi;
    }
    private IWeiboShareAPI weiboShareApi;
    public IWeiboShareAPI getWeiboShareApi() {
        return weiboShareApi;
    }

    private DownloadManager downloadManager;
    public DownloadManager getDownloadManager() {
        return downloadManager;
    }
    private AdDataRequester statisticsManager;
    public AdDataRequester getStatisticsManager() {
        return statisticsManager;
    }

    private static DisplayImageOptions displayImageOptions;
    /*退出activity stack*/
    private Stack<Activity> activityStack;

    /**
     * Passed with appType and partnerId to the player component at the end of onCreate.
     */
    private final String appKey = "YOUR_APP_KEY";
    private final String appType = "1";
    private final String partnerId = "YOUR_PARTNER_ID";

    /**
     * Null until onCreate has run in the main process, and stays null in any other process.
     */
    public static MoviesApplication getInstance() {
        return instance;
    }

    /**
     * True from MainActivity's registration until its onDestroy.
     */
    public static boolean mainActivityRunning;
    /**
     * Set when local favourites and subscriptions wait to be synced; MainActivity's onResume
     * offers the sync once and clears it.
     */
    public static boolean needSyncData;
    private boolean appStarted;
    private boolean hasNewVersion;
    private Activity mainActivity;
    /**
     * The page the user is on, as MainActivity names its tabs; statistics events carry it.
     */
    private String currentPage;

    public void setAppStarted(boolean appStarted) {
        this.appStarted = appStarted;
    }

    public void setHasNewVersion(boolean hasNewVersion) {
        this.hasNewVersion = hasNewVersion;
    }

    public void setMainActivity(Activity mainActivity) {
        this.mainActivity = mainActivity;
        mainActivityRunning = true;
    }

    public String getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(String currentPage) {
        this.currentPage = currentPage;
    }

    /**
     * Initialize the weChat api.
     */
    private void initWeChat() {
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    public String identity(String fd) {

        return fd;
    }

    /**
     * activityStack exists only after onCreate ran in the main process; before that, or in another
     * process, this throws a NullPointerException.
     */
    public void addActivity(Activity activity) {
        this.activityStack.add(activity);
    }

    /**
     * Reports an app-off event and runs the daily report check first, then drops the session key
     * and finishes each registered activity from the oldest (index 0) upward, skipping nulls. The
     * stack is cleared after the loop rather than popped inside it, so indices stay stable while
     * finishing.
     */
    public void exitApp(boolean fd) {
        ActionEventTask event_off = new ActionEventTask();
        event_off.setAcode("12").setApType("off").setAr("0").setNt(DeviceInfo.getNetworkClass(this)).reportEvent(true);
        BigDataStats.post(event_off);
        BigDataStats.checkDailyReport();
        MoviesApplication.sessionKey = null;
        for (int index = 0; index < this.activityStack.size(); ++index) {
            Activity activity_temp = this.activityStack.get(index);
            if (activity_temp != null) {
                activity_temp.finish();
            }
        }
        this.activityStack.clear();
    }

    public Stack<Activity> getActivityStack() {
        return this.activityStack;
    }

    public void setSessionFlag(boolean sessionFlag) {
        this.sessionFlag = sessionFlag;
    }

    public boolean getSessionFlag() {
        return this.sessionFlag;
    }

    /**
     * Scans from the last index, which is the most recently added activity, and returns the first
     * non-null entry. Returns null if the stack was never created or holds only nulls.
     */
    public Activity getTopActivity() {
        if ((this.activityStack != null)) {
            for (int index = this.activityStack.size() - 1; index >= 0; --index) {
                if (activityStack.get(index) != null) {
                    return activityStack.get(index);
                }
            }
        }
        return null;
    }

    /**
     * Linear scan of the running app processes for the given pid; returns null when the system
     * gives no list or no entry matches, which onCreate treats as not being the main process.
     */
    public static String findProcessName(Context context, int pid) {
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = activityManager
                .getRunningAppProcesses();
        if (processes != null) {
            for (Iterator iterator = processes.iterator(); iterator.hasNext();) {
                ActivityManager.RunningAppProcessInfo processInfo = (ActivityManager.RunningAppProcessInfo) iterator
                        .next();
                if (processInfo.pid == pid) {
                    return processInfo.processName;
                }
            }
        }
        return null;
    }

    /**
     * Notice the download service to check the sdcard size.
     */
    public void checkSdcardFreeSize() {
        Intent intent = new Intent(this, DownloadService.class);
        // The action tells DownloadService which task this start request asks for; startService
        // delivers the intent even when the service is already running.
        intent.setAction("check_sdcard_freesize");
        startService(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Android creates this Application in every process of the app, so only the process whose
        // name equals the package runs the setup below.
        String processName = findProcessName(this, android.os.Process.myPid());
        if ((processName != null) && processName.equals(getPackageName())) {
            MoviesApplication.instance = this;
            LetvHttpConfig.setDebug(AppConfig.LETV_CONFIG);
            // image loader config
            displayImageOptions = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.color.round_default)
                    .showImageForEmptyUri(R.color.round_default)
                    .showImageOnFail(R.color.round_default)
                    .resetViewBeforeLoading(false).cacheInMemory(true).cacheOnDisk(true)
                    .considerExifParams(false)
                    .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .displayer(new SimpleBitmapDisplayer()).handler(new Handler()).build();
            // feedback for push
            FeedbackPush.getInstance(this).init(false);
            // disk cache dir for the image loaders.
            File cacheDir = StorageUtils.getCacheDirectory(getApplicationContext());

            // Main ImageLoader config: one worker thread below normal priority, FIFO order, one
            // size per image in memory, a 4 MiB (4194304-byte) LRU memory cache and an unlimited
            // disk cache in the app cache directory; its default options decode RGB_565 bitmaps.
            ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
                    getApplicationContext()).threadPoolSize(1).threadPriority(Thread.NORM_PRIORITY - 1)
                    .tasksProcessingOrder(QueueProcessingType.FIFO)
                    .denyCacheImageMultipleSizesInMemory()
                    .memoryCache(new LruMemoryCache(4 * 1024 * 1024))
                    .memoryCacheSize(4 * 1024 * 1024)
                    .diskCache(new UnlimitedDiscCache(cacheDir))
                    .defaultDisplayImageOptions(displayImageOptions).build();

            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .resetViewBeforeLoading(true).cacheInMemory(true).cacheOnDisc(true)
                    .bitmapConfig(Bitmap.Config.ARGB_8888).build();
            // Second loader, for ImageLoaderManager, shares the same disk cache directory but
            // keeps only a 1 MiB memory cache and uses options that decode ARGB_8888 bitmaps and
            // reset the view before each load.
            ImageLoaderConfiguration imageLoadConfig = new ImageLoaderConfiguration.Builder(
                    getApplicationContext()).threadPoolSize(1)
                    .threadPriority(Thread.NORM_PRIORITY - 1)
                    .tasksProcessingOrder(QueueProcessingType.FIFO)
                    .denyCacheImageMultipleSizesInMemory()
                    .memoryCache(new LruMemoryCache(1 * 1024 * 1024))
                    .diskCache(new UnlimitedDiscCache(cacheDir))
                    .defaultDisplayImageOptions(options).build();
            // Both loaders are initialised here, before any screen can ask them for an image.
            ImageLoaderManager.getInstance().init(imageLoadConfig);
            ImageLoader.getInstance().init(config);

            // data db init.
            DatabaseManager.initializeInstance(new DatabaseHelper(
                    getApplicationContext()));

            // DownloadJobAdapter reaches this manager through getInstance().getDownloadManager(),
            // so it exists only in the main process.
            this.downloadManager = new  DownloadManager(this);
            this.statisticsManager = new AdDataRequester(this);

            // init weChat part.
            initWeChat();
            // init activity stacks
            this.activityStack = new Stack<Activity>();

            // the init of the big data.
            StatsParams stataParams = new StatsParams();
            // Statistics identity uses the user id from StringUtils with fixed app id and channel
            // and an empty version string.
            stataParams
                    .setUserId(StringUtils.getUserId())
                    .setAppId("0")
                    .setChannel("0l")
                    .setVersion("");

            BigDataStats.init(this, stataParams);

            // The return value is ignored; the call is made for its side effect of creating the
            // app's external Movies directory when external storage is available.
            getExternalFilesDir(Environment.DIRECTORY_MOVIES);

            CdeManager.getInstance(MoviesApplication.instance).start();

            LogUtil.error(MoviesApplication.TAG, "!!!!!!!!!MoviesApplication!!!!!!!!!!!!!!");

            // The share guide starts only when the stored flag is unset and there is guide text to
            // show.
            if (!CommonPrefs.getBoolean(this, "shareguideflag")) {
                if (!TextUtils.isEmpty(AppConfig.SHARE_GUIDE_CONTENT)) {
                    ShareGuideLauncher.start();
                }
            }

            // init the letv player component.
            PlayerComponent.getInstance().init(MoviesApplication.instance.getApplicationContext(),
                    appKey, appType, partnerId, StringUtils.getDeviceId());
        }
    }
}
