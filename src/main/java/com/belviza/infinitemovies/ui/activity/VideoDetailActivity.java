/*
 * Shows one album's detail screen. launch packs the album id, name and type into a ChannelData
 * extra that onCreate unpacks; onCreate then wires the views, starts a DetailLoadTask and asks for
 * banner ad data. fillDetail, showEpisodes and updateTabStates read albumDetail, so they need it
 * set first; from then on favorites go to FavoriteDao, confirmed downloads become DownloadEntity
 * objects queued on the application's DownloadManager, and handlePlayAction picks a path by
 * network kind before startPlayActivity hands the detail and play history to the player. A network
 * receiver is registered in onCreate and unregistered in onDestroy.
 */
package com.belviza.infinitemovies.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.belviza.infinitemovies.R;
import com.belviza.infinitemovies.adapter.DetailPagerAdapter;
import com.belviza.infinitemovies.adapter.ImageItemAdapter;
import com.belviza.infinitemovies.application.MoviesApplication;
import com.belviza.infinitemovies.config.DownloadStatusHelper;
import com.belviza.infinitemovies.config.ImageLoaderManager;
import com.belviza.infinitemovies.database.FavoriteDao;
import com.belviza.infinitemovies.database.PlayRecordDao;
import com.belviza.infinitemovies.download.ContainSizeManager;
import com.belviza.infinitemovies.download.DownloadEntity;
import com.belviza.infinitemovies.download.DownloadHelper;
import com.belviza.infinitemovies.download.DownloadManager;
import com.belviza.infinitemovies.model.AdDataBean;
import com.belviza.infinitemovies.model.NativeAdContent;
import com.belviza.infinitemovies.model.ChannelData;
import com.belviza.infinitemovies.model.PlayEntry;
import com.belviza.infinitemovies.model.ProgramDetail;
import com.belviza.infinitemovies.model.SeriesGroups;
import com.belviza.infinitemovies.model.TitleInfo;
import com.belviza.infinitemovies.model.VideoDetail;
import com.belviza.infinitemovies.model.VideoItem;
import com.belviza.infinitemovies.push.PushTracker;
import com.belviza.infinitemovies.share.ShareListener;
import com.belviza.infinitemovies.share.SharePopupWindow;
import com.belviza.infinitemovies.stats.ActionEventTask;
import com.belviza.infinitemovies.stats.BigDataStats;
import com.belviza.infinitemovies.stats.DeviceInfo;
import com.belviza.infinitemovies.stats.StatsApi;
import com.belviza.infinitemovies.ui.activity.play.PlayActivitySelfOwn;
import com.belviza.infinitemovies.util.AppConstants;
import com.belviza.infinitemovies.util.CommonPrefs;
import com.belviza.infinitemovies.util.DataCache;
import com.belviza.infinitemovies.util.DialogManager;
import com.belviza.infinitemovies.util.LiteAppManager;
import com.belviza.infinitemovies.util.LogUtil;
import com.belviza.infinitemovies.util.NetworkUtils;
import com.belviza.infinitemovies.util.StringUtils;
import com.belviza.infinitemovies.util.ToastUtil;
import com.belviza.infinitemovies.util.UiUtil;
import com.belviza.infinitemovies.util.UmengEvents;
import com.belviza.infinitemovies.view.CanDisabledViewPager;
import com.belviza.infinitemovies.view.VideoDetialPagerSlidingTabStrip;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshUnFocusableScrollView;
import com.mediav.ads.sdk.adcore.Mvad;
import com.mediav.ads.sdk.interfaces.IMvNativeAd;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * 
 * 专辑详情页面
 * 
 */
public class VideoDetailActivity extends ActionBarActivity implements
        View.OnClickListener, ShareListener {

    private static final String LOG_TAG = "Video_Detail";

    // for guide mask
    private static final String GUIDE_KEY = "shareguideflag";
    /**
     * Message code posted to guideHandler GUIDE_DELAY_MS after the guide mask appears.
     */
    static final int MSG_HIDE_GUIDE = 0;
    /**
     * Three seconds, in milliseconds, before the guide mask is sent its hide message.
     */
    private static final long GUIDE_DELAY_MS = 3000;

    private static final int PANEL_WIDTH = 150;

    /** 是否已收藏 */
    private boolean favorited = false;

    /** 是否允许3G播放 **/
    private boolean play3G;

    /**
     * Cached in onCreate before initViews; fillDetail reads its format strings through it.
     */
    private Resources resources;

    /** 专辑名称 **/
    String albumName;

    /** 专辑id **/
    String aid;

    /** 专辑类型 **/
    private String albumType;
    /** 专辑信息加载任务管理 */
    DetailLoadTask dataLoader;
    /** 收藏管理 */
    private FavoriteDao favoriteDao;

    /** 播放记录 **/
    PlayEntry historyRecord;
    /** 历史记录管理 */
    private PlayRecordDao historyDao;

    TextView titleText;

    private RelativeLayout descLayout;

    private ImageView posterImage;

    private RatingBar ratingBar;

    private TextView scoreInteger;

    private TextView scoreDecimal;

    private TextView descriptionText;

    private TextView actorText;

    private TextView directorText;

    private ImageView closeButton;

    private TextView headerTitleText;

    private ImageView favoriteButton;

    private ImageView downloadButton;

    boolean autoPlay = false;
    /**
     * Separator that setScore searches for and splits on; it only matches because fillDetail
     * formats the score with Locale.US.
     */
    private final String  decimalPoint = ".";
    /**
     * Fraction shown when the score string has no separator, so "8" is displayed as "8" and ".0".
     */
    private final String decimalZero = ".0";
    private String lastQuery = "";

    /**
     * In-memory and disk caching with resetViewBeforeLoading off, so a view keeps its old image
     * until the new one arrives; used for the cover image loads in fillDetail.
     */
    DisplayImageOptions imageOptions = new DisplayImageOptions.Builder()
            .resetViewBeforeLoading(false).cacheInMemory(true).cacheOnDisc(true)
            .bitmapConfig(Bitmap.Config.ARGB_8888).build();
    int startIndex = 1;
    int maxProgress = 100;
    boolean pendingLoad = false;

    /**
     * Passed together with imageOptions on both cover image loads in fillDetail.
     */
    ImageLoadingListener imageLoadListener = new VideoImageLoadingListener(this);

	/**
	 * Receives MSG_HIDE_GUIDE, which showGuideOnce schedules.
	 */
	private Handler guideHandler = new VideoDetailHandler(this);

    /**
     * ShareListener callbacks; each share outcome maps to exactly one toast string.
     */
    @Override
    public void onShareComplete() {
    	ToastUtil.showToast(this, R.string.share_complete);
    }
    @Override
    public void onShareCancel() {
    	ToastUtil.showToast(this, R.string.share_cancel);
    }
    @Override
    public void onShareError() {
    	ToastUtil.showToast(this, R.string.share_error);
    }

	/**
	 * Posts an analytics event keyed by albumName; reportEnter posts its counterpart with the same
	 * key.
	 */
	final void reportExit() {
		UmengEvents.postCloudDownload(albumName);
	}

	/**
	 * Static, and replaced with a new instance bound to the current activity on every onCreate, so
	 * the most recent detail screen's manager is the one reachable from elsewhere.
	 */
	public static ContainSizeManager containSizeManager;
   
    /**
     * Only the banner image registers this activity as its click listener, in initViews.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.detail_activity_root_fl_banner:
                // The URL is opened only when present, but the click is reported to both stats
                // channels either way.
                if (!TextUtils.isEmpty(bannerClickUrl)){
                    AppConstants.openUrl(this, bannerClickUrl);
                }
                StatsApi.reportAcode("0", "ad_details_banner_click", this);
                UmengEvents.postUmengEvent("ad_details_banner_click");
                break;
            default:
                break;
        }
    }

    /**
     * 收藏相关操作
     */
	final void toggleFavorite() {
        // Three outcomes: not favorited with a loaded detail saves a row, favorited with a loaded
        // detail deletes it, and no detail only shows a toast and leaves the state unchanged.
        if (!favorited && albumDetail != null) {           
        	// TitleInfo fields are filled across names: shortTitle holds aid, subtitle albumName,
        	// summary the detail title, and the alias, originalTitle and extra fields take
        	// keywords, update time and duration.
        	TitleInfo title = new TitleInfo();
            title.setShortTitle(aid);
            title.setSubtitle(albumName);
            title.setSummary(albumDetail.getTitle());
            // Keywords "2" writes the season value into the lead-actor line, "4" takes the first
            // episode's language, otherwise duration "1" gives a complete count from getAlias and
            // "0" an updated-to count; for example duration "0" with update time "12" gives
            // "更新至12集".
            if (TextUtils.equals(albumDetail.getKeywords(), "2")) {
                title.setTitle(String.format("主演：%s",
                        albumDetail.getSeason()));
            } else if (TextUtils.equals(albumDetail.getKeywords(), "4")) {
                // This branch reads the first episode, so the episode list must be non-empty when
                // keywords is "4".
                List<VideoItem> episodes = albumDetail.getEpisodes();
                title.setTitle(episodes.get(0).getLanguage());
            } else if (TextUtils.equals("1", albumDetail.getDuration())) {
                title.setTitle(String.format("%s集全", albumDetail.getAlias()));
            } else if (TextUtils.equals("0", albumDetail.getDuration())) {
                title.setTitle(String.format("更新至%s集",
                        albumDetail.getUpdateTime()));
            } else {
                title.setTitle("");
            }
            title.setAlias(albumDetail.getKeywords());
            title.setOriginalTitle(albumDetail.getUpdateTime());
            title.setExtra(albumDetail.getDuration());
            // The row is stored before the flag and the button flip, so the selected state only
            // changes once save has returned.
            favoriteDao.save(title);
            UiUtil.showToast("收藏成功！");
            favorited = true;
            favoriteButton.setSelected(true);
        } else if (albumDetail != null) {
            // Removal passes aid, the same value stored as shortTitle on save.
            favoriteDao.delete(aid);
            UiUtil.showToast("取消收藏");
            favoriteButton.setSelected(false);
            favorited = false;
        } else {// albumDetail == null
            UiUtil.showToast(R.string.not_fetch_detail);
        }
    }

    /**
     * 专辑加载完成后的处理逻辑
     */
    final void fillDetail() {
        // Dereferences albumDetail throughout, so it may only run after the detail is set. The
        // favorite state is only ever raised here, never cleared.
        if (favoriteDao.exists(aid)) {
            favorited = true;
            favoriteButton.setSelected(true);
        }
        // The bar gets half the score, e.g. a score of 7.6 sets a rating of 3.8.
        ratingBar.setRating(albumDetail.getScore() / 2);
        // Locale.US forces "." as the separator that setScore splits on; 7.6 becomes "7.6", shown
        // as "7" and ".6". A comma locale would give "7,6", which setScore would show whole,
        // followed by ".0".
        setScore(String.format(Locale.US, "%.1f", albumDetail.getScore()));
        updateDescription();
        // Both branches pass getSeason through StringUtils.getOrDefault with the same fallback;
        // keywords "4" only swaps the format resource.
        if ("4".equals(albumDetail.getKeywords())) {
            CharSequence actorName = StringUtils.getOrDefault(albumDetail.getSeason(),
                    "暂无");
            actorText.setText(String.format(
                    resources.getString(R.string.detail_album_teleplay),
                    actorName));
        } else {
            CharSequence actorName = StringUtils.getOrDefault(albumDetail.getSeason(),
                    "暂无");
            actorText.setText(String.format(
                    resources.getString(R.string.detail_album_actor), actorName));
        }
        // The director line is filled from getActors.
        CharSequence directorName = StringUtils.getOrDefault(albumDetail.getActors(), "暂无");
        directorText.setText(String.format(
                resources.getString(R.string.detail_album_director),
                directorName));
        ImageLoader.getInstance().displayImage(albumDetail.getCategory(),
                posterImage);

        // The cover and source name come from the first group of getConfig when it has groups,
        // otherwise from getCover for the name and getStatus for the image.
        SeriesGroups episodeGroups = albumDetail.getConfig();
        if (episodeGroups != null && episodeGroups.getGroups() != null
                && !episodeGroups.getGroups().isEmpty()) {
        	sourceName.setText(episodeGroups.getGroups().get(0).getName());
            ImageLoaderManager.getInstance().displayImage(episodeGroups
                    .getGroups().get(0).getChannel(), coverImage, imageOptions, imageLoadListener);
        } else {
        	sourceName.setText(albumDetail.getCover());
            ImageLoaderManager.getInstance().displayImage(albumDetail
                    .getStatus(), coverImage, imageOptions, imageLoadListener);
        }

        // The DAO is created here, so onResume refreshes history only after fillDetail has run.
        historyDao = new PlayRecordDao(this);
        // History is keyed by getPublisher; on a miss a fresh entry is created carrying that value
        // as its site.
        historyRecord = historyDao
                .findByAid(albumDetail.getPublisher());
        if (historyRecord == null) {
            historyRecord = new PlayEntry();
            historyRecord.setSite(albumDetail.getPublisher());
        }

        // Play and video type are overwritten on every fill, also for an entry read from the
        // database.
        historyRecord.setPlayType(albumDetail.getKeywords());
        historyRecord.setVideoType(albumDetail.getVideoType());

        // onCreate already set albumName as the title, so this only takes effect when albumName
        // was empty, e.g. when launch was given null.
        if (TextUtils.isEmpty(actionBar.getTitle())) {
            actionBar.setTitle(albumDetail.getShortTitle());
        }
        titleText.setOnClickListener(new DetailClickListener(this));
    }
    /**
     * Builds the text through StringUtils and hides the whole description block when the result is
     * empty.
     */
    final void updateDescription() {
    	CharSequence desc = StringUtils.buildDescription(this, albumDetail);
        if (!TextUtils.isEmpty(desc)) {
            descLayout.setVisibility(View.VISIBLE);
            descriptionText.setText(desc);
        } else {
            descLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 分享蒙版显示
     */
    private void showGuideOnce() {
        // The flag is stored as soon as the mask is shown, so it appears at most once while the
        // preference persists. guideLayout is only looked up here and stays null when the flag is
        // already set.
        if (!CommonPrefs.getBoolean(this, GUIDE_KEY)) {
            guideLayout = (RelativeLayout) findViewById(R.id.activity_guide_rl);
            guideLayout.setVisibility(View.VISIBLE);
            guideLayout.setOnTouchListener(new DetailTouchListener(this));
            CommonPrefs.putBoolean(this, GUIDE_KEY, true);
            // Schedules the automatic hide three seconds after showing.
            guideHandler.sendEmptyMessageDelayed(MSG_HIDE_GUIDE,
                    GUIDE_DELAY_MS);
        }
    }
    /**
     * Dereferences guideLayout without a null check, so it may only be called after showGuideOnce
     * has looked the mask up; onKeyDown checks for that.
     */
    final void dismissGuide() {
        Animation guideAnim = AnimationUtils.loadAnimation(this,
                R.anim.guide_out);
        guideAnim.setAnimationListener(new VideoAnimationListener(this));
        // The fade-out only starts while the mask is on screen.
        if (guideLayout.isShown()) {
            guideLayout.startAnimation(guideAnim);
        }
    }

    /**
     * 下载对话框选择确认后执行
     */
    public boolean addToDownloadQueue(int number, SparseArray<Boolean> status,
            String mid, VideoItem videoItem, String site, int addTime) {
        // A null entity is only logged with the episode number. The mid and item checks happen in
        // createDownloadEntity.
        DownloadEntity entity = createDownloadEntity(number, mid, videoItem,
                site, addTime);
        // A null entity is not queued; only the episode number is logged.
        if (entity != null) {
            MoviesApplication.getInstance()
                    .getDownloadManager().add(entity);
            return true;
        } else {
            LogUtil.info(LOG_TAG, "添加失败 -- position == " + number);
            return false;
        }
    }

    /**
     * hasPendingDownloads also restarts queued downloads, so a tap can start downloading.
     * Otherwise the toast shows a 1-based episode number: position 0 shows 1.
     */
    public void notifyEpisodeClicked(int position) {
        if (!hasPendingDownloads()) {
            ToastUtil.showToastWithSuffix(
                    MoviesApplication.getInstance(),
                    R.string.setepisode, position + 1);
        } else {
            ToastUtil.showToast(this,
                    R.string.please_wait_to_cache_download_finish);
        }
    }

    /**
     * Returns null when the mid is empty or the item is null. It reads albumDetail, so the detail
     * must be loaded. The item's porder becomes the task name and, parsed as an integer, the
     * index.
     */
    private DownloadEntity createDownloadEntity(int number,
            String mid, VideoItem videoItem, String site,
            int addTime) {
        if (TextUtils.isEmpty(mid) || (videoItem == null)) {
            return null;
        }
        DownloadEntity entity = new DownloadEntity();
        entity.setPorder(videoItem.getPorder());
        entity.setMid(mid);
        entity.setMedianame(albumName);
        entity.setSite(site);
        entity.setLetvMid(videoItem.getMid());
        entity.setPath(DownloadHelper.getDownloadPath());
        entity.setAddTime(addTime);
        entity.setSnifferUrl(videoItem.getSnifferUrl());
        // The clarity chosen on this screen is copied into every new task.
        entity.setCurrClarity(currentClarity);
        entity.setGlobaVid(videoItem.getGlobalVid());
        entity.setSrc(albumDetail.getTitle());
        entity.setCategory(albumDetail.getYear());
        // The cloud id is copied only when the detail tag equals "nets".
        if ("nets".equals(albumDetail.getTag())) {
            entity.setCloudId(videoItem.getCloudId());
        }
        if (videoItem != null) {
            entity.setId(videoItem.getVid());
            entity.setTaskname(videoItem.getPorder());
            // parseInt throws NumberFormatException for a non-numeric porder, and nothing here
            // catches it, so it reaches the caller of addToDownloadQueue.
            entity.setIndex(Integer.parseInt(videoItem.getPorder()));
            LogUtil.error("downLocal", "VideoDetailActivity setindex");
        }
        return entity;
    }

    /**
     * Empty strings replace null arguments. The values travel in ChannelData's fields:
     * onCreate reads channelSort as aid, channelId as albumName and channelDesc as albumType.
     * channelName and channelCover are not read there.
     */
    public static void launch(Activity context, String aid,
            String channelName, String albumName, String channelCover, String albumType) {

        // The bundle key "album_data" must match the key onCreate reads.
        Bundle data = new Bundle();
        ChannelData vi = new ChannelData();
        vi.setChannelName(channelName == null ? "" : channelName);
        vi.setChannelSort(aid == null ? "" : aid);
        vi.setChannelId(albumName == null ? "" : albumName);
        vi.setChannelCover(channelCover == null ? "" : channelCover);
        vi.setChannelDesc(albumType == null ? "" : albumType);
        data.putSerializable("album_data" , vi);

        Intent intent = new Intent(context, VideoDetailActivity.class);
        intent.putExtras(data);
        context.startActivity(intent);
    }

    private Button retryButton;
    RelativeLayout retryLayout;
    private View contentView;
    LinearLayout tabContentLayout;
    private View errorView;
    ImageView coverImage;
    TextView sourceName;
    /** 加载动画 */
    ProgressBar progressBar;
    /**
     * Built in initViews with a full-screen theme and made non-cancelable, so back does not close
     * it.
     */
    Dialog loadingDialog;
    DataCache appConfig;

    RelativeLayout progressLayout;

    RelativeLayout guideLayout;

    /**
     * Holds popupListView; showEpisodes attaches its adapter and item listener.
     */
    PopupWindow clarityPopup;
    private ListView popupListView;
    
    /**
     * 悬浮弹窗适配器
     */
    ImageItemAdapter popupAdapter;

    /** 专辑分集 */
    SeriesGroups albumInfo;
    /**
     * Copied into each DownloadEntity by createDownloadEntity.
     */
    String currentClarity;
    int addTime;

    /**
     * Must run after setContentView and after albumName is read, since the header title shows
     * albumName.
     */
    @SuppressWarnings("deprecation")
    private void initViews() {
        playerContainer = (FrameLayout) findViewById(R.id.detail_activity_root_fl);
        adContainer = (LinearLayout) findViewById(R.id.detail_activity_ll_ad);
        // 添加广告位
        bannerImage = (ImageView) findViewById(R.id.detail_activity_root_fl_banner);
        bannerImage.setOnClickListener(this);
        adView = (AdView) findViewById(R.id.detail_activity_ll_f_ad_view);
        bannerContainer = (LinearLayout) findViewById(R.id.detail_activity_ll_d_banner_container);
        descLayout = (RelativeLayout) findViewById(R.id.rl_desc);
        shareLayout = (LinearLayout) findViewById(R.id.ll_share);
        shareLayout.setOnClickListener(new PopupOpenClickListener(this));
        titleText = (TextView) findViewById(R.id.tv_album_title);
        posterImage = (ImageView) findViewById(R.id.iv_album_img);
        ratingBar = (RatingBar) findViewById(R.id.rb_score);
        scoreInteger = (TextView) findViewById(R.id.tv_score_integer);
        scoreDecimal = (TextView) findViewById(R.id.tv_score_decimal);
        descriptionText = (TextView) findViewById(R.id.tv_description);
        actorText = (TextView) findViewById(R.id.tv_actor);
        directorText = (TextView) findViewById(R.id.tv_director);
        // These two views use literal resource ids; if no view in the layout has them,
        // findViewById returns null and the listener and setText calls below throw.
        closeButton = (ImageView) findViewById(2131558604);
        headerTitleText = (TextView) findViewById(2131558605);
        favoriteButton = (ImageView) findViewById(R.id.iv_favorite);
        downloadButton = (ImageView) findViewById(R.id.iv_download);
        episodeLayout = (RelativeLayout) findViewById(R.id.rl_episode);
        coverImage = (ImageView) findViewById(R.id.cover_image);
        sourceName = (TextView) findViewById(R.id.source_name);
        tabContentLayout = (LinearLayout) findViewById(R.id.ll_tabs_content);
        extraLayout = (LinearLayout) findViewById(R.id.ll_not_full_function);

        tabFirst = (TextView) findViewById(R.id.ll_tabs_tv_first);
        tabSecond = (TextView) findViewById(R.id.ll_tabs_tv_second);
        tabThird = (TextView) findViewById(R.id.ll_tabs_tv_third);
        tabFirst.setOnClickListener(tabClickListener);
        tabSecond.setOnClickListener(tabClickListener);
        tabThird.setOnClickListener(tabClickListener);
        progressBar = (ProgressBar) findViewById(R.id.progress_gpu);
        // The list is inflated without a parent and becomes the content of a popup 130dp wide that
        // wraps its content vertically.
        popupListView = (ListView) getLayoutInflater().inflate(R.layout.popup_clarity, null); 
        clarityPopup = new PopupWindow(popupListView, UiUtil.dpToPixels(130), ViewGroup.LayoutParams.WRAP_CONTENT); 
        clarityPopup.setFocusable(true); 
        clarityPopup.setTouchable(true); 
        clarityPopup.setOutsideTouchable(true); 
        // The popup gets a background drawable, built here from a null bitmap; on older platform
        // releases a PopupWindow only dismisses on outside touch or back when it has one.
        clarityPopup.setBackgroundDrawable(
            new BitmapDrawable(getResources(), (Bitmap) null)
        );
        downloadButton.setOnClickListener(new VideoDownloadClickListener(this));
        episodeLayout.setOnClickListener(new ShowPopupClickListener(this));
        // Stays disabled until showEpisodes gives the popup an adapter and enables it.
        episodeLayout.setEnabled(false);
        closeButton.setOnClickListener(new VideoCloseClickListener(this));
        favoriteButton.setOnClickListener(new VideoOptionClickListener(this));
        headerTitleText.setText(albumName);
        // 收藏相关表初始化
        favoriteDao = new FavoriteDao(this);
        // 加载对话框初始化
        loadingDialog = new Dialog(this, R.style.FullActiveTheme_Compat);
        loadingDialog.setContentView(R.layout.dialog_progress); // 设置布局
        loadingDialog.setCancelable(false);
    }

    /**
     * Runs after initScrollView in onCreate; the three view-state methods below use these views
     * and must not be called earlier.
     */
    private void findHeaderViews() {
        contentView = findViewById(R.id.content_container);
        errorView = findViewById(R.id.error_container);
        tabLayout = (LinearLayout) findViewById(R.id.score_star_llayout);
        progressLayout = (RelativeLayout) findViewById(R.id.userloading_instructor_rl_gooding);
        retryLayout = (RelativeLayout) findViewById(R.id.userloading_rl_try);
    }
    
	/**
	 * Hides content, scroll area, tabs and extras, then rebinds the retry button's listener every
	 * time the error view is shown.
	 */
	final void showErrorView() {
		contentView.setVisibility(View.GONE);
		scrollView.setVisibility(View.GONE);
		tabContentLayout.setVisibility(View.GONE);
		extraLayout.setVisibility(View.GONE);
		errorView.setVisibility(View.VISIBLE);
		retryButton = (Button) errorView.findViewById(R.id.error_retry);
		retryButton.setOnClickListener(new VideoReloadClickListener(this));
	}

	/**
	 * The loading and content states swap contentView and scrollView and hide the error view;
	 * tabContentLayout and extraLayout are left as they are.
	 */
	final void showLoadingView() {
		contentView.setVisibility(View.VISIBLE);
		scrollView.setVisibility(View.GONE);
		errorView.setVisibility(View.GONE);
	}

	final void showContentView() {
		contentView.setVisibility(View.GONE);
		scrollView.setVisibility(View.VISIBLE);
		errorView.setVisibility(View.GONE);
	}
	final void reportEnter() {
		UmengEvents.postCloudDetail(albumName);
	}

    /**
     * Two pages are kept offscreen on each side of the current one. The scroll view starts hidden
     * with pull-to-refresh disabled; showContentView reveals it, and PullModeController receives
     * the tab strip's page changes.
     */
    private void initScrollView() {
        tabStrip = (VideoDetialPagerSlidingTabStrip) findViewById(R.id.detail_activity_tab_strip);
        viewPager = (CanDisabledViewPager) findViewById(R.id.detail_activity_view_pager);
        viewPager.setOffscreenPageLimit(2);
        PullModeController pageChangeListener = new PullModeController(this);
        tabStrip.setMyPageChangeListener(pageChangeListener);
        scrollView = (PullToRefreshUnFocusableScrollView) findViewById(R.id.detail_activity_ptr_scrollview);
        scrollView.setVisibility(View.GONE);
        scrollView.setMode(PullToRefreshBase.Mode.DISABLED);
        scrollView.setOnRefreshListener(refreshListener);
    }

   /**
    * 分享布局
    */
    private void initShare() {
    	// Creates the share helper and its popup once; onPause dismisses the helper.
    	shareHelper = new SharePopupWindow(this,this);
        sharePopup = shareHelper.createPopupWindow();
    }
    LinearLayout adContainer;
    /**
	 * 添加广告view
	 */
    private AdView adView;
    /**
     * 添加国内广告位
     */
    private ImageView bannerImage;
    private LinearLayout bannerContainer;
    String bannerImageUrl;
    String bannerClickUrl;
    String bannerAdType;
    AdDataBean detailData;
    //指示器
    VideoDetialPagerSlidingTabStrip tabStrip;
    CanDisabledViewPager viewPager;
    /**
     * 专辑详情
     */
    ProgramDetail albumDetail;
    
    PullToRefreshUnFocusableScrollView scrollView;
    SharePopupWindow shareHelper;
    PopupWindow sharePopup;
    LinearLayout shareLayout;
   
    private LinearLayout tabLayout;
 
    FrameLayout playerContainer;
    
    boolean bannerShowed;
    private TextView tabFirst;
    private TextView tabSecond;
    private TextView tabThird;
    private RelativeLayout episodeLayout;
    LinearLayout extraLayout;
    
    /**
     * 刷新监听器
     */
    private PullToRefreshBase.OnRefreshListener<ScrollView> refreshListener = new VideoPullRefreshListener(this);

    private View.OnClickListener tabClickListener = new VideoSourceClickListener(this);

    /**
     * Makes the view visible, requests an ad, then attaches a DetailAdBanner listener given the
     * click and show event names used for the image banner.
     */
    private void loadGmsBanner() {
        adView.setVisibility(View.VISIBLE);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView.setAdListener(new DetailAdBanner(this, this, "ad_details_banner_click", "ad_details_banner_show"));
    }

    /**
     * Hides all three banner forms; bannerContainer is null-checked here and in refreshBannerAd.
     */
    private void hideBannerAd() {
    	LogUtil.error(LOG_TAG, "!!!!!!!!!!!hideBannerAd!!!!!!!!!!!");
        bannerImage.setVisibility(View.GONE);
        adView.setVisibility(View.GONE);
        if (bannerContainer != null) {
            bannerContainer.setVisibility(View.GONE);
        }
    }
    
    /**
     * 显示Banner广告
     */
    final void refreshBannerAd() {
    	LogUtil.error(LOG_TAG, "!!!!!!!!!!!mBannerAdType is " + bannerAdType);
        if (!TextUtils.isEmpty(bannerAdType)) {
            if ("2".equalsIgnoreCase(bannerAdType)) {
                // 图片广告
                adView.setVisibility(View.GONE);
                bannerImage.setVisibility(View.VISIBLE);
                if (bannerContainer != null) {
                    bannerContainer.setVisibility(View.GONE);
                }
                ImageLoader.getInstance().displayImage(bannerImageUrl, bannerImage);
                StatsApi.reportAcode("41", "ad_details_banner_show", this);
                UmengEvents.postUmengEvent("ad_details_banner_show");
            }
            if ("3".equalsIgnoreCase(bannerAdType)) {
                // Google广告
                bannerImage.setVisibility(View.GONE);
                if (bannerContainer != null) {
                    bannerContainer.setVisibility(View.GONE);
                }
                // loadGmsBanner runs only while bannerShowed is false.
                if (!bannerShowed){
                    loadGmsBanner();
                }
                LogUtil.error(LOG_TAG, "sdk ad has showed");
            }
            if ("4".equalsIgnoreCase(bannerAdType)) {
                // Mvad广告
                adView.setVisibility(View.GONE);
                bannerImage.setVisibility(View.GONE);
                if (bannerContainer != null) {
                	LogUtil.error(LOG_TAG, "mBannerAdType mVMediaView != null");
                    bannerContainer.setVisibility(View.VISIBLE);
                    // Clears earlier ad views and widens the container to the screen width before
                    // the Mvad banner is attached.
                    bannerContainer.removeAllViews();
                    ViewGroup.LayoutParams vmParam = bannerContainer.getLayoutParams();
                    vmParam.width = UiUtil.getScreenWidth();
                    bannerContainer.setLayoutParams(vmParam);
                }else{
                	LogUtil.error(LOG_TAG, "mBannerAdType mVMediaView == null");
                }
                Mvad.showBanner(bannerContainer, this, "YOUR_MVAD_BANNER_ID", false);
            }
            if ("1".equalsIgnoreCase(bannerAdType)) {
                // 不显示广告
                hideBannerAd();
            }
        } else {
            hideBannerAd();
            LogUtil.error(LOG_TAG, "!!!!!!!!!!!!!!!!!!!!!!!maybe server exception or 地域策略屏蔽当前城市");
        }
    } 
    /**
     * With no cached detailData it requests the "detail" ad data through AdDataCallback; otherwise
     * it copies the image, click URL and type into the banner fields and refreshes.
     */
    final void  loadDetailData(){
    	if (detailData == null) {
    		MoviesApplication.getInstance().getStatisticsManager().requestAdData("detail", new AdDataCallback(this));
    		LogUtil.error(LOG_TAG, "request addata !!!!end!!!!");
        } else {
        	bannerImageUrl = detailData.getAdImage();
        	bannerClickUrl = detailData.getAdUrl();
        	bannerAdType = detailData.getAdType();
            refreshBannerAd();
        }
    }
    final void onAdDataFailed() {
    	 LogUtil.error(LOG_TAG, "Frag!!!!!!!!!!!requestAdDataFailed!!!!!!!!!!!");
    }
    
    /**
     * Uses only the first native ad, parsing its content as JSON. The view gets an image and click
     * handler only when the parsed content has an image URL.
     */
    void loadNativeAd(ImageView imageView) {
        if (nativeAds != null && nativeAds.size() >0) {
            NativeAdContent adBean = StringUtils.parseJson(NativeAdContent.class, nativeAds.get(0).getContent());
            if (adBean != null) {
            	LogUtil.error("fornia", "adBean.toString():"+adBean.toString());
                if (!TextUtils.isEmpty(adBean.contentImg)) {
                    ImageLoader.getInstance().displayImage(adBean.contentImg, imageView);
                    imageView.setOnClickListener(new VideoAdClickListener(this));
                }
            }
        }

    }
    /**
     * Starts an Mvad native ad load for adId, reporting to a VideoNativeAdListener bound to
     * clickLowerView.
     */
    private void loadMvAd(ImageView clickLowerView, String adId) {
        Mvad.initNativeAdLoader(this, adId, new VideoNativeAdListener(this, clickLowerView), false).loadAds();
    }
    /**
     * Read by loadNativeAd, which uses only the first element.
     */
    ArrayList<IMvNativeAd> nativeAds = new ArrayList<IMvNativeAd>();

    /**
     * setContentView comes first because initViews, initScrollView and findHeaderViews all look up
     * views. The ids read from the intent must be set before initViews, which shows albumName.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.detail_activity_v);
        registerNetworkReceiver();
        Bundle data = getIntent().getExtras();
        ActionEventTask actionEventTask = new ActionEventTask();
        if (data != null && data.containsKey("from_push_notification")){
            // Push launches start an ActionEventTask marked at this point; the same task is
            // reported near the end of onCreate.
            if (data.getBoolean("from_push_notification")){
                actionEventTask.setAcode("11").setApType("push")
                .setNt(DeviceInfo.getNetworkClass(this)).markStart();
            }
        }
        appConfig = DataCache.get(this);
        resources = getResources();
        // getSerializableExtra returns null when the activity was started without the "album_data"
        // extra, and the next line would then throw, so the screen has to be started through
        // launch.
        ChannelData videoData = (ChannelData) getIntent().getSerializableExtra("album_data");
        aid = videoData.getChannelSort();
        albumType = videoData.getChannelDesc();
        albumName = videoData.getChannelId();
        initViews();
        actionBar = getSupportActionBar();
        actionBar.setTitle(albumName);
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_HOME | ActionBar.DISPLAY_HOME_AS_UP
                | ActionBar.DISPLAY_SHOW_TITLE);
        actionBar.setHomeAsUpIndicator(R.drawable.ic_back_title);
        initScrollView();
        findHeaderViews();       
        LogUtil.error("video_detail", "aid: "+aid);
        // The detail load starts before the ad data request and the share setup.
        dataLoader = new DetailLoadTask(this, this);
        dataLoader.start();
        LogUtil.error(LOG_TAG, "on reResume request addata !!!!prepare!!!!");
        loadDetailData();
        // 推送统计
        PushTracker.reportPushClick(getIntent().getExtras(), "album");
        // 初始化分享
        initShare();
        containSizeManager = new ContainSizeManager(this);
        MoviesApplication.getInstance().addActivity(this);
        downloadManager = MoviesApplication.getInstance().getDownloadManager();
        downloadHelper = new DownloadStatusHelper(this);
        // The same preference file that isDownloadOn3G reads.
        preferences = getSharedPreferences(
                "setting_relative_sharepreference", MODE_PRIVATE);
        preferencesEditor = preferences.edit();
        if (data != null && data.containsKey("from_push_notification")){
            if (data.getBoolean("from_push_notification")){
                // Reports the push task marked at the start, after all setup has run.
                actionEventTask.setAr("0").reportEvent(false);
                BigDataStats.post(actionEventTask);
            }
        }
        // 显示分享蒙板
        showGuideOnce();
    }

    /**
     * Clears the 3G play permission and unregisters the receiver added in onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ToastUtil.cancelToast();
        setPlay3G(false);
        unregisterNetworkReceiver();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isConsume = false;
        switch (keyCode) {
        // Back first closes a visible guide mask, otherwise finishes. In both cases isConsume
        // stays false, so back returns false.
        case KeyEvent.KEYCODE_BACK:
            if (guideLayout != null && guideLayout.isShown()){
                dismissGuide();
            }else{
                finish();
            }
            break;
        default:
            isConsume = super.onKeyDown(keyCode, event);
        }
        return isConsume;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    private ActionBar actionBar;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean isConsume = false;
        switch (item.getItemId()) {
        // The action bar's up arrow closes the screen like back.
        case android.R.id.home:
        	finish();
            isConsume = true;
            break;
        default:
            isConsume = super.onOptionsItemSelected(item);
            break;
        }
        return isConsume;
    }
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        // The share helper is dismissed whenever the screen pauses.
        if (shareHelper != null) {
            shareHelper.dismiss();
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Both objects are only non-null after fillDetail has run, which also means albumDetail
        // was set; a stored entry found under the same key replaces the one held in memory.
        if (historyDao != null && historyRecord != null) {
            if (historyDao.findByAid(albumDetail.getPublisher()) != null) {
                historyRecord = historyDao.findByAid(albumDetail.getPublisher());
            }
        } 
        refreshBannerAd();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    DownloadManager downloadManager;
    DownloadStatusHelper downloadHelper;
    private SharedPreferences preferences;
    SharedPreferences.Editor preferencesEditor;

    /**
     * view指示器adpter
     */
   DetailPagerAdapter detailAdapter;
    /** 选集加载任务 */
    EpisodeLoadTask playSourceHelper;
    /** 切换播放源任务 */
    WebsiteTask actionHelper;
    
    /**
     * Confirming queues the episode through addToDownloadQueue, ignoring its result. Cancel just
     * dismisses, and key presses go to a VideoDialogKeyListener.
     */
    final void showDownloadConfirm(final int episodePos,
    		final SparseArray<Boolean> downloadStatus, final String mid,
    		final VideoItem videoItem, final String siteName, final int addTime) {
        // 新建alert对话框
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        // 设置对话框的标题信息
        builder.setTitle(R.string.kuaikan_tip)
                .setMessage(R.string.download_with_4g)
                .setPositiveButton(R.string.ok,
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog,
                                    int which) {
                            	addToDownloadQueue(episodePos, downloadStatus,
                                        mid, videoItem, siteName, addTime);
                            }
                        })
                .setNegativeButton(R.string.cancel,
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog,
                                    int which) {
                                dialog.dismiss();
                            }
                        })
                .setOnKeyListener(new VideoDialogKeyListener(this));

        AlertDialog alert = null;
        // 通过Build对象的create创建一个AlertDialog
        alert = builder.create();
        // 显示对话框
        alert.show();
    }

    /**
     * split takes a regex, so the point is escaped. "7.6" shows "7" and ".6"; "8" shows "8" and
     * ".0". "7." splits to one element, so reading scores[1] throws; that, or a null score, is
     * caught and hides both fields.
     */
    private void setScore(final String score) {
        try {
            scoreInteger.setVisibility(View.VISIBLE);
            scoreDecimal.setVisibility(View.VISIBLE);
            if (-1 != score.indexOf(decimalPoint)) {
                String[] scores = score.split("\\" + decimalPoint);
                scoreInteger.setText(scores[0]);
                scoreDecimal.setText(decimalPoint + scores[1]);
            } else {
                scoreInteger.setText(score);
                scoreDecimal.setText(decimalZero);
            }
        } catch (Exception e) {
            e.printStackTrace();
            scoreInteger.setVisibility(View.GONE);
            scoreDecimal.setVisibility(View.GONE);
        }
    }
    /**
     * 格式化分享的文字内容
     */
    private String formatShareText(String desc) {
        return new StringBuffer().append(getString(R.string.detail_share_share))
                .append("<<").append(desc).append(">>")
                .append(getString(R.string.detail_share_video)).toString();
    }

    /**
     * Stores the series, binds it to the clarity popup list with a VideoWebsiteClickListener, and
     * enables the episode selector that initViews disabled.
     */
    void showEpisodes(SeriesGroups series) {
        albumInfo = series;
        
        popupAdapter = new ImageItemAdapter(this, albumInfo);
        popupListView.setAdapter(popupAdapter);
        popupListView.setOnItemClickListener(new VideoWebsiteClickListener(this));
        episodeLayout.setEnabled(true);
    }

    /**
     * 首集不支持的编码对应的选项卡置为不可点击
     */
    final void updateTabStates() {
        VideoItem firstItem = albumDetail.getEpisodes().get(0);
        if (firstItem != null && !TextUtils.isEmpty(firstItem.getSupportedCodes())) {
            List<String> codes = Arrays.asList(firstItem.getSupportedCodes().split(","));
            if (codes != null) {
                if (!codes.contains("252022")) {
                    tabThird.setClickable(false);
                    tabThird.setTextColor(getResources().getColor(2131492946));
                    tabThird.setBackgroundResource(2130837620);
                }
                if (!codes.contains("252021")) {
                    tabSecond.setClickable(false);
                    tabSecond.setTextColor(getResources().getColor(2131492946));
                    tabSecond.setBackgroundResource(2130837620);
                }
                if (!codes.contains("252009")) {
                    tabFirst.setClickable(false);
                    tabFirst.setTextColor(getResources().getColor(2131492946));
                    tabFirst.setBackgroundResource(2130837620);
                }
            }
        }
    }
    
	/**
	 * getIdentifier returns 0 when no drawable with that name exists in the application package.
	 */
	public Bitmap loadBitmapByName(String resName) {
		Bitmap bitmap = null;
		ApplicationInfo app = getApplicationInfo();
		int resID = getResources().getIdentifier(resName, "drawable",
				app.packageName);
		bitmap = BitmapFactory.decodeResource(getResources(), resID);
		return bitmap;
	}

    /**
     * Reads the same preference file as the preferences field; the default is false.
     */
    public boolean isDownloadOn3G() {
        return getSharedPreferences("setting_relative_sharepreference", MODE_PRIVATE)
                .getBoolean("is_downloadcan_3g", false);
    }

    /**
     * 是否已有下载中状态的项目，有则继续下载
     */
    public boolean hasPendingDownloads() {
        ArrayList<DownloadEntity> entities = MoviesApplication
                .getInstance().getDownloadManager().entitys;
        if (entities != null && entities.size() > 0) {
            MoviesApplication.getInstance()
                    .getDownloadManager().entitys = entities;
            MoviesApplication.getInstance()
                    .getDownloadManager().download();
            return true;
        } else
            return false;

    }
    /**
     * Passed to the player as "3G_play" by startPlayActivity, which clears it after starting;
     * onDestroy also clears it.
     */
    public void setPlay3G(boolean play3G) {
        this.play3G = play3G;
    }

    public boolean isPlay3G() {
        return play3G;
    }
    /**
     * Kind 0 shows the no-network toast. Kind 1 tries LiteAppManager first and falls back to
     * startPlayActivity when that returns false. Kinds 2 and 3 both open DialogManager's detail
     * dialog, and any other kind does nothing.
     */
    public void handlePlayAction() {
        int networkKind = NetworkUtils.getNetworkKind();
        MoviesApplication.getInstance().getApplicationContext();
        switch (networkKind) {
        case 0:
            ToastUtil.showShortToast(this, R.string.no_available_network_prompt_toast);
            break;
        case 1:
            if (!LiteAppManager.getInstance().tryPlayLiteApp(this,
                    albumDetail, 0, true)) {
                startPlayActivity();
            }
            break;
        case 2:
            DialogManager.forActivity((Activity) this).showDetailDialog(
                    this);
            break;
        case 3:
            DialogManager.forActivity((Activity) this).showDetailDialog(
                    this);
            break;
        default:
            break;
        }
    }
    /**
     * Always plays the first episode and does nothing while the detail is missing or has no
     * episodes.
     */
    public void startPlayActivity() {
        if (albumDetail != null && albumDetail.getEpisodes().size() > 0) {
            VideoItem vi = albumDetail.getEpisodes().get(0);
            // When the stored entry points at another episode (cid) or another tag (vid), it is
            // moved to this one with duration 0. E.g. stored cid "3" and first porder "1" give cid
            // "1" and duration 0.
            if (historyRecord != null
                    && (!vi.getPorder().equals(historyRecord.getCid())
                            || !albumDetail.getTag().equals(historyRecord.getVid()))) {
                historyRecord.setDuration(0);
                historyRecord.setCid(vi.getPorder());
                historyRecord.setVid(albumDetail.getTag());
            }
            Intent intent = new Intent(this, PlayActivitySelfOwn.class);
            Bundle bundle = new Bundle();
            // The detail is changed in place so the player sees albumType as its source.
            albumDetail.setSource(albumType);
            VideoDetail videoDetail = new VideoDetail(albumDetail,
                    vi.getPorder(), historyRecord, "detailpage");
            videoDetail.setTagList(albumDetail.getTags());
            bundle.putSerializable("play_data", videoDetail);
            bundle.putBoolean("3G_play", play3G);
            intent.putExtras(bundle);
            startActivity(intent);
            // Cleared after each launch, so the 3G permission covers one start only.
            play3G = false;
        }
    }
    private VideoDetailNetReceiver networkReceiver;
    public String getAlbumName() {
        return albumName;
    }

    public ProgramDetail getAlbumDetail() {
        return albumDetail;
    }
    /**
     * 视频详情网络
     */
    protected void registerNetworkReceiver() {
        // Listens for connectivity changes and a custom action string, both handled by
        // VideoDetailNetReceiver.
        networkReceiver = new VideoDetailNetReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION); 
        filter.addAction("com.kuaikan.SDCARDNOSPACE");
        registerReceiver(networkReceiver, filter);
    }
    
    /**
     * Only an IllegalArgumentException whose message says the receiver is not registered is
     * swallowed and logged; any other is rethrown.
     */
    protected void unregisterNetworkReceiver() {
        if (networkReceiver != null) {
            try {
                unregisterReceiver(networkReceiver);
            } catch (IllegalArgumentException e) {
                if (!e.getMessage().contains("Receiver not registered")) {
                    throw e;
                } else {
                	LogUtil.error(LOG_TAG,
                            "!!!!!!!!!!!!!!!!!ignore incorrect unregisterCheckNetwork!!!!!!!!!!!!!!!!!");
                }
            }
        }
    }

    public PlayEntry getHistoryRecord() {
         return historyRecord;
     }
    
    /**
     * Returns an empty string before the detail is set, otherwise the detail's getDesc value.
     */
    public String getAlbumIdentifier() {
        return albumDetail == null ? "" : albumDetail.getDesc();
    }
}
