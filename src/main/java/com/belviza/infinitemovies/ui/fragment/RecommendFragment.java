/*
 * Home recommendation fragment that lists topic sections, puts a banner ad in the first section,
 * shows a floating layer ad and reports show events. Becoming visible starts a page-data task when
 * adDataSource is null and otherwise restarts banner rotation. requestAdData then either reuses
 * the cached AdDataBean or asks the statistics manager, whose AdDataCallback fills the ad fields
 * and calls showLayerAd. Pull-to-refresh and the error retry take the same path. startTimer runs
 * an AutoScrollTask every 100 ms with timerHandler and code 666, and TimerHandler rebuilds the
 * list on message 666. The package-private fields are state shared with these helper listeners.
 */
package com.belviza.infinitemovies.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.belviza.infinitemovies.R;
import com.belviza.infinitemovies.adapter.LiveChannelAdapter;
import com.belviza.infinitemovies.adapter.RecommendHomeGridAdapter;
import com.belviza.infinitemovies.application.MoviesApplication;
import com.belviza.infinitemovies.parser.HomeDataParser;
import com.belviza.infinitemovies.listener.GoogleAdListener;
import com.belviza.infinitemovies.model.AdDataBean;
import com.belviza.infinitemovies.model.NativeAdContent;
import com.belviza.infinitemovies.model.ChannelData;
import com.belviza.infinitemovies.model.ProgramGroup;
import com.belviza.infinitemovies.model.RecommendBase;
import com.belviza.infinitemovies.model.RecommendResult;
import com.belviza.infinitemovies.model.RecommendTopic;
import com.belviza.infinitemovies.stats.BigDataStats;
import com.belviza.infinitemovies.stats.StatsApi;
import com.belviza.infinitemovies.util.UmengEvents;
import com.belviza.infinitemovies.util.LogUtil;
import com.belviza.infinitemovies.util.StringUtils;
import com.belviza.infinitemovies.util.UiUtil;
import com.belviza.infinitemovies.view.NoScrollGridView;
import com.belviza.infinitemovies.view.NoScrollListView;
import com.belviza.infinitemovies.view.PublicLoadLayout;
import com.belviza.infinitemovies.widget.SelfAdaptionViewPager;
import com.google.android.gms.ads.AdView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.mediav.ads.sdk.adcore.Mvad;
import com.mediav.ads.sdk.interfaces.IMvNativeAd;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;

public class RecommendFragment extends Fragment {
    private final String logTag = "RecommendFragment";
    private RelativeLayout headerContainer;
    private LinearLayout contentContainer;
    private ImageView layerAdImage;
    private ImageView layerAdBackground;
    /**
     * adTimer and scrollTimer are created together in startTimer and cleared together in
     * stopTimer.
     */
    private AutoScrollTask adTimer;
    private Timer scrollTimer;
	private Handler timerHandler;
	/**
	 * Inflated section views keyed by topic title, so a rebuild can reuse a section instead of
	 * inflating it again.
	 */
	private HashMap<String, View> viewCache;
    Context context;
    PublicLoadLayout loadLayout;
    LayoutInflater inflater;
    HomeDataParser dataStore;
    /**
     * Page data read by TimerHandler. While it is null, becoming visible starts a page-data task
     * instead of banner rotation.
     */
    RecommendResult adDataSource;
    /**
     * At most one live page-data task; startAdTask and AdRefreshCallback cancel the previous task
     * before replacing it.
     */
    RecommendDataCallback adRequestTask;
    /**
     * Filled by NativeAdLoadListener; showNativeAdImage and AdClickListener use only the first
     * element.
     */
    ArrayList<IMvNativeAd> nativeAds;
    String layerAdTarget;
    String adLinkUrl;
    @SuppressWarnings("unused")
    int displayCount, timerCycles = 0;
    boolean isLoaded = false;
    /**
     * Set by AdDataCallback and cleared by onAdRequestFailed. TimerHandler rebuilds the list on
     * every tick while it is true.
     */
    boolean hasAdData;
    /**
     * The banner and layer ad fields are copied from adData by AdDataCallback or requestAdData.
     * The type strings pick the branches in bindBannerAd and showLayerAd.
     */
    String bannerImageUrl;
    String layerImageUrl;
    String layerAdType;
    String bannerAdType;
    AdDataBean adData;
    ArrayList<RecommendBase> adItems;
    public SelfAdaptionViewPager viewPager;
    public LinearLayout bannerContainer;
    PullToRefreshScrollView refreshScrollView;
    /**
     * Holds the fragment weakly. startAdRotation and stopAdRotation drive it through its visible
     * flag, its exposure state and its queued messages.
     */
    public BannerHandler slideHandler = new BannerHandler(new WeakReference<>(this));
    PullToRefreshBase.OnRefreshListener<ScrollView> refreshListener;
    /**
     * Last value passed to setUserVisibleHint, so onResume restarts ads only while the page is
     * visible.
     */
    private boolean userVisible;

    /**
     * refreshListener must exist before initViews attaches it to the scroll view, and nativeAds
     * starts empty rather than null.
     */
    public RecommendFragment() {
        nativeAds = new ArrayList<>();
        refreshListener = new RefreshListener(this);
        timerHandler = new TimerHandler(this);
    }

    /**
     * Sends one show event per hot-grid item, numbered from 1, to both StatsApi and UmengEvents.
     * For example, initSize 3 sends ad_home_hot_1_show, ad_home_hot_2_show and ad_home_hot_3_show.
     * Zero sends nothing.
     */
    private void reportHotAdShows(int initSize) {
        if (initSize == 0) {
            return;
        }
        for (int index = 1; index <= initSize; index++) {
            String eventTag = "ad_home_hot_" + index + "_show";
            StatsApi.reportAcode("41", eventTag, getActivity());
            UmengEvents.postUmengEvent(eventTag);
        }
    }

    /**
     * Chooses which banner view one section shows. Only position 0 can show a banner: bannerAdType
     * "2" shows the server image and reports a show event, "3" loads an AdMob banner, "4" shows an
     * Mvad banner at screen width, and "1" hides all three views. An empty type, or any other
     * position, hides everything. A non-empty type not in this list leaves the views as inflated.
     * Example: position 0 with type "3" hides the image and the Mvad container and makes the
     * AdView visible.
     */
    private void bindBannerAd(int position, View view) {
        ImageView bannerImage = (ImageView) view.findViewById(R.id.iv_baidu);
        AdView googleAdView = (AdView) view.findViewById(R.id.adView);
        LinearLayout nostraSDKContainer = (LinearLayout) view
                .findViewById(R.id.nostra_ad);
        bannerImage.setOnClickListener(new RecommendClickListener(this));
        if (position == 0) {
        	LogUtil.error(logTag,"!!!!!!!!!!!mBannerAdType is "+bannerAdType);
        	if(!TextUtils.isEmpty(bannerAdType)){
		        if ("2".equalsIgnoreCase(bannerAdType)) {
		            googleAdView.setVisibility(View.GONE);
		            bannerImage.setVisibility(View.VISIBLE);
		            // The Mvad container is optional in the layout, so each branch checks it
		            // before changing it.
		            if (nostraSDKContainer != null) {
		            	nostraSDKContainer.setVisibility(View.GONE);
		            }
		            ImageLoader.getInstance().displayImage(bannerImageUrl, bannerImage);
		            StatsApi.reportAcode("41", "ad_home_banner_show", getActivity());
		            UmengEvents.postUmengEvent("ad_home_banner_show");
		        }
		        if ("3".equalsIgnoreCase(bannerAdType)) {
		        	bannerImage.setVisibility(View.GONE);
		        	if (nostraSDKContainer != null) {
		            	nostraSDKContainer.setVisibility(View.GONE);
		            }
		            loadAdMobBanner(googleAdView);
		        }
		        if ("4".equalsIgnoreCase(bannerAdType)) {
		            googleAdView.setVisibility(View.GONE);
		            bannerImage.setVisibility(View.GONE);
		            if (nostraSDKContainer != null) {
		            	nostraSDKContainer.setVisibility(View.VISIBLE);
		            	// Section views can come back from viewCache, so children left from an
		            	// earlier bind are cleared first.
		            	nostraSDKContainer.removeAllViews();
		                ViewGroup.LayoutParams params = nostraSDKContainer.getLayoutParams();
		                params.width = UiUtil.getScreenWidth();
		                nostraSDKContainer.setLayoutParams(params);
		            }
		            Mvad.showBanner(nostraSDKContainer, getActivity(), "YOUR_MVAD_BANNER_ID", false);
		        }
		        if ("1".equalsIgnoreCase(bannerAdType)) {
		        	bannerImage.setVisibility(View.GONE);
		        	googleAdView.setVisibility(View.GONE);
		            if (nostraSDKContainer != null) {
		            	nostraSDKContainer.setVisibility(View.GONE);
		            }
		        }
        	}else{
        		LogUtil.error(logTag,"!!!!!!!!!!!!!!!!!!!!!!!maybe server exception or 地域策略屏蔽当前城市");
        		bannerImage.setVisibility(View.GONE);
	            googleAdView.setVisibility(View.GONE);
	            if (nostraSDKContainer != null) {
	            	nostraSDKContainer.setVisibility(View.GONE);
	            }
        	}
        } else {
            bannerImage.setVisibility(View.GONE);
            googleAdView.setVisibility(View.GONE);
            if (nostraSDKContainer != null) {
            	nostraSDKContainer.setVisibility(View.GONE);
            }
        }
        LogUtil.error("RecFrgTimer","stop timer");
        // Every bind stops the auto-scroll timer, so a TimerHandler rebuild that binds at least
        // one section ends the timer.
        stopTimer();
    }

    /**
     * Must run after onCreate has built loadLayout, because every view is looked up inside it.
     * showLayerAd and hideLayerAd use layerAdImage without a null check, so the layout must
     * contain R.id.rect_image.
     */
    private void initViews(View v) {
        context = getActivity();
        layerAdImage = (ImageView) v.findViewById(R.id.rect_image);
        layerAdImage.setOnClickListener(new RecommendClickListener(this));
        layerAdBackground = (ImageView) v.findViewById(R.id.shadow);
        bannerContainer = (LinearLayout) v.findViewById(R.id.banner_container);
        refreshScrollView = (PullToRefreshScrollView) v
                .findViewById(R.id.sc_refresh);
        refreshScrollView.setOnRefreshListener(refreshListener);
        contentContainer = (LinearLayout) v.findViewById(R.id.content_container);
        viewPager = (SelfAdaptionViewPager) v.findViewById(R.id.vp_ad);
        headerContainer = (RelativeLayout) v.findViewById(R.id.rl_header);
    }

    /**
     * Shows only the first loaded native ad, parsing its content as JSON into NativeAdContent. With no
     * ads, unparseable content or an empty image URL, nothing is displayed and no click listener
     * is attached.
     */
    void showNativeAdImage(ImageView imageView) {
        if (nativeAds == null || nativeAds.size() <= 0) return;
        NativeAdContent adBean = StringUtils.parseJson(NativeAdContent.class, nativeAds.get(0).getContent());
        if ((adBean == null)) return;
        LogUtil.error("jdoe", "adBean.toString():" + adBean.toString());
        String imgUrl = adBean.contentImg;
        if (!TextUtils.isEmpty(imgUrl)) {
            ImageLoader.getInstance().displayImage(imgUrl, imageView);
            imageView.setOnClickListener(new AdClickListener(this));
        }
    }

    private void requestNativeAd(final ImageView imageView, String aid) {
        Mvad.initNativeAdLoader(getActivity(), aid, new NativeAdLoadListener(this, imageView), false).loadAds();
    }

    /**
     * The listener carries the banner click and show event names that are used for stats on this
     * AdView.
     */
    private void loadAdMobBanner(AdView adView) {
        adView.setVisibility(View.VISIBLE);
        adView.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
        adView.setAdListener(new GoogleAdListener(getActivity(), "ad_home_banner_click", "ad_home_banner_show"));
    }

    /**
     * Rebuilds contentContainer from scratch: an optional live-channel section when groups is
     * non-empty, then one section per topic with its title, channel row, item grid and banner
     * slot. It returns without touching the container when adItems is null or empty or the views
     * do not exist yet. It needs inflater from initData. Example: topics titled "A" and "" give a
     * cached view for "A" and a fresh, uncached view for the untitled topic.
     */
    void showAdList(ArrayList<RecommendTopic> adItems, ArrayList<ProgramGroup> groups) {
        if ((adItems == null) || (adItems.size() <= 0) || (contentContainer == null)){
        	return;
        }
        int adCount;
        // Removing all views first detaches the cached views, so the getParent checks below see
        // null on a rebuild.
        contentContainer.removeAllViews();
        if (groups != null && groups.size() > 0) {
            if (viewCache == null)
                viewCache = new HashMap<>();
            String groupTitle = getString(R.string.live_programs);
            View groupView = viewCache.get(groupTitle);
            if (groupView == null) {
                groupView = inflater.inflate(R.layout.item_recommend_channel, null);
                viewCache.put(groupTitle, groupView);
            }
            LiveChannelAdapter adapter = new LiveChannelAdapter(getActivity(), groups);
            NoScrollListView channelList = (NoScrollListView) groupView.findViewById(R.id.lv_channel);
            channelList.setAdapter(adapter);
            contentContainer.addView(groupView);
        }
        View adItemView;
        adCount = adItems.size();
        for (int i = 0; i < adCount; i++) {
            RecommendTopic item = adItems.get(i);
            if (viewCache == null)
                viewCache = new HashMap<>();
            String defaultTitle = item.getTitle();
            if (!TextUtils.isEmpty(defaultTitle)) {
                adItemView = viewCache.get(defaultTitle);
                if (adItemView == null) {
                    adItemView = inflater.inflate(R.layout.item_ad_list, null);
                    viewCache.put(defaultTitle, adItemView);
                } else if (adItemView.getParent() != null) {
                    adItemView = inflater.inflate(R.layout.item_ad_list, null);
                }
            } else {
                adItemView = inflater.inflate(R.layout.item_ad_list, null);
            }
            TextView adTitle = (TextView) adItemView.findViewById(R.id.tv_ad_title);
            LinearLayout titleLayout = (LinearLayout) adItemView.findViewById(R.id.ll_ad_title);
            if (!TextUtils.isEmpty(defaultTitle)) {
                adTitle.setVisibility(View.VISIBLE);
                adTitle.setText(defaultTitle);
            } else {
                adTitle.setVisibility(View.GONE);
            }
            String channelName = item.getSubtitle();
            if (!TextUtils.isEmpty(channelName)) {
                titleLayout.setVisibility(View.VISIBLE);
                ChannelData channel = new ChannelData();
                channel.setChannelName(channelName);
                channel.setChannelUrl(item.getDesc());
                channel.setChannelType(item.getCover());
                channel.setChannelIcon(item.getLink());
                // The ChannelData built from this topic is carried on the row as its tag, next to
                // the click listener.
                titleLayout.setTag(channel);
                titleLayout.setOnClickListener(new RecommendClickListener(this));
            } else {
                titleLayout.setVisibility(View.GONE);
            }
            ArrayList gridAdItems = item.getItems();
            if (gridAdItems != null && gridAdItems.size() > 0) {
                @SuppressWarnings({"rawtypes", "unchecked"})
                RecommendHomeGridAdapter adapter = new RecommendHomeGridAdapter(getActivity(), gridAdItems, defaultTitle, i);
                NoScrollGridView gridView = (NoScrollGridView) adItemView.findViewById(R.id.gv_ad_content);
                String gridType = item.getTag();
                // Tag "34" selects a two-column grid; an empty or any other tag gives three
                // columns.
                if (!TextUtils.isEmpty(gridType) && gridType.equals("34")) {
                    gridView.setNumColumns(2);
                } else {
                    gridView.setNumColumns(3);
                }
                adapter.setType(gridType);
                gridView.setAdapter(adapter);
            }
            // Every section is bound, but only i == 0 can end up showing a banner.
            bindBannerAd(i, adItemView);
            contentContainer.addView(adItemView);
            // Hot-grid show events are reported for the first topic only, using its grid size, or
            // 0 when it has no items.
            if (i == 0) {
                reportHotAdShows(gridAdItems != null ? gridAdItems.size() : 0);
            }
        }
    }

    /**
     * Runs from onActivityCreated and resets viewCache; showAdList depends on the inflater created
     * here.
     */
    private void initData() {
        inflater = LayoutInflater.from(getActivity());
        viewCache = new HashMap<>();
        dataStore = new HomeDataParser();
    }

    /**
     * Requests home ad data unless a cached AdDataBean with a non-empty ad type exists. In that
     * case it copies the cached fields and shows the layer ad at once, without a request, and
     * leaves hasAdData unchanged. A cached bean whose type is empty is requested again.
     */
    final void requestAdData() {
        if (adData == null) {
            MoviesApplication.getInstance().getStatisticsManager().requestAdData("home", new AdDataCallback(this));
            LogUtil.error(logTag, "request addata !!!!end!!!!");
        } else {
            if (!TextUtils.isEmpty(adData.getAdType())) {
            	//获取缓存的广告数据，直接显示浮层广告
            	bannerImageUrl = adData.getAdImage();
                adLinkUrl = adData.getAdUrl();
                bannerAdType = adData.getAdType();
                layerImageUrl = adData.getLayerAdImage();
                layerAdTarget = adData.getLayerAdUrl();
                layerAdType = adData.getLayerAdType();
                showLayerAd();
                LogUtil.error(logTag, "---------------onResume called and no need ad request");
            }else{
            	MoviesApplication.getInstance().getStatisticsManager().requestAdData("home", new AdDataCallback(this));
                LogUtil.error(logTag, "modify backdata request addata !!!!end!!!!");
            }
        }
    }

    /**
     * Ends any pull-to-refresh, shows the error state and installs AdRefreshCallback, so a retry
     * restarts both the page-data task and the ad request.
     */
    final void reloadData() {
        completeRefresh();
        if (loadLayout != null) {
            loadLayout.showErrorState(false,false);
            loadLayout.setmRefreshData(new AdRefreshCallback(this));
        }
    }

    /**
     * Replaces the page-data task: a live task is cancelled before a new RecommendDataCallback is
     * started, so at most one uncancelled task is referenced.
     */
    final void startAdTask() {
        if (adRequestTask != null && !adRequestTask.isCancelled()) {
            adRequestTask.cancel();
            adRequestTask = null;
        }
        adRequestTask = new RecommendDataCallback(this, getActivity());
        adRequestTask.start();
    }


    /**
     * Requires initViews to have run. It ends the pull animation only when one is in progress.
     */
    final void completeRefresh() {
    	LogUtil.error(logTag, "!!!!!!isRefreshing!!!!!!!!!!!!"+refreshScrollView.isRefreshing());
        if (refreshScrollView.isRefreshing()) {
            refreshScrollView.onRefreshComplete();
        }
    }

    /**
     * Resets the slide handler's exposure state and queues one MSG_CHECK_SHOW. Removing a pending
     * one first keeps a single check in the queue.
     */
    final void startAdRotation() {
        if (slideHandler != null) {
            slideHandler.setVisible(true);
            slideHandler.setExposureReported(false);
            slideHandler.setExposureCount(0);
            if (slideHandler.hasMessages(BannerHandler.MSG_CHECK_SHOW)) {
                slideHandler.removeMessages(BannerHandler.MSG_CHECK_SHOW);
            }
            slideHandler.sendEmptyMessage(BannerHandler.MSG_CHECK_SHOW);
        } else {
            LogUtil.error(logTag, "mHandler is null");
        }
    }

    /**
     * Marks the handler hidden with exposure already reported and drops a pending MSG_SWITCH,
     * which stops the slide switching.
     */
    final void stopAdRotation() {
        if (slideHandler != null) {
            slideHandler.setVisible(false);
            slideHandler.setExposureReported(true);
            if (slideHandler.hasMessages(BannerHandler.MSG_SWITCH)) {
                slideHandler.removeMessages(BannerHandler.MSG_SWITCH);
            }
        }
    }

    /**
     * Shows or hides the floating layer ad according to layerAdType. "2" and "3" both display
     * layerImageUrl and hide the shadow view, "1" hides the ad, and an empty type is handled as a
     * failed request. Any non-empty type other than "1" reports ad_home_post_show, including types
     * that change no views. Example: type "3" shows the image and sends one show event.
     */
    final void showLayerAd() {
    	LogUtil.error(logTag,"!!!!!!!!!!!mLayerAdType is "+layerAdType);
        if(!TextUtils.isEmpty(layerAdType)){
	        if ("2".equalsIgnoreCase(layerAdType)) {
	            if (layerAdBackground != null)
	            	layerAdBackground.setVisibility(View.GONE);
	        	layerAdImage.setVisibility(View.VISIBLE);
	            ImageLoader.getInstance().displayImage(layerImageUrl, layerAdImage);
	        }
	        if ("3".equalsIgnoreCase(layerAdType)) {
	            if (layerAdBackground != null)
	            	layerAdBackground.setVisibility(View.GONE);
	        	layerAdImage.setVisibility(View.VISIBLE);
	        	ImageLoader.getInstance().displayImage(layerImageUrl, layerAdImage);
	        }
	        if ("1".equalsIgnoreCase(layerAdType)) {
	        	hideLayerAd();
	        }else{
	            StatsApi.reportAcode("41", "ad_home_post_show", getActivity());
	            UmengEvents.postUmengEvent("ad_home_post_show");
	        }
        }else{
        	onAdRequestFailed();
        }
    }

    /**
     * Failure path shared by AdDataCallback and showLayerAd. It hides the layer ad and clears
     * hasAdData, which TimerHandler checks on each tick.
     */
    final void onAdRequestFailed() {
    	hideLayerAd();
        hasAdData = false;
        LogUtil.error(logTag,"Frag!!!!!!!!!!!requestAdDataFailed!!!!!!!!!!!");
    }

    private void hideLayerAd() {
    	LogUtil.error(logTag,"!!!!!!!!!!!hideLayerAd!!!!!!!!!!!");
        layerAdImage.setVisibility(View.GONE);
        if (layerAdBackground != null)
        	layerAdBackground.setVisibility(View.GONE);
    }


	/**
	 * Always restarts the timer: stopTimer sets adTimer to null, so a new AutoScrollTask is
	 * scheduled on a new Timer, starting at once and repeating every 100 ms.
	 */
	final void startTimer() {
		stopTimer();
		if (adTimer == null) {
			adTimer = new AutoScrollTask(this, timerHandler, 666);
			scrollTimer = new Timer();
			scrollTimer.schedule(adTimer, 0, 100);
        }
	}

	/**
	 * Cancels the task and its Timer, then removes queued 666 messages so that an already posted
	 * tick does not reach TimerHandler. Any exception is caught and printed.
	 */
	private void stopTimer() {
		try {
			if (adTimer != null) {
				adTimer.cancel();
				adTimer = null;
			}
			if (scrollTimer != null) {
				scrollTimer.cancel();
				scrollTimer = null;
			}
			if (timerHandler != null && timerHandler.hasMessages(666))
			timerHandler.removeMessages(666);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}



    public ArrayList<RecommendBase> getAdItems() {
        return adItems;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
    }

    /**
     * The whole page, wrapped in loadLayout, is built here and starts in the loading state;
     * onCreateView only returns this same view.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadLayout = UiUtil.createLoadLayout(getActivity(),R.layout.activity_recommend);
        loadLayout.showLoading(false);
    }

    /**
     * The passed inflater and container are not used. Views are looked up again in the same
     * loadLayout on each call.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initViews(loadLayout);
        return loadLayout;
    }


    /**
     * Cancels the auto-scroll timer and its queued messages when the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        stopTimer();
    }

    @Override
    public void onPause() {
        super.onPause();
        stopAdRotation();
        LogUtil.error(logTag, "!!!!!!onPause!!!!!!!");
    }


    /**
     * Restarts rotation and shows the layer ad again only if the last visibility hint was true.
     * Otherwise setUserVisibleHint does this when the page is shown.
     */
    @Override
    public void onResume() {
        super.onResume();
        if(userVisible){
        	startAdRotation();
        	showLayerAd();
        }
        LogUtil.error(logTag, "!!!!!!onResume!!!!!!!");
        LogUtil.error("lifeCircle","#######################onResume called#######################");
    }

    /**
     * On becoming visible it starts the page-data task when there is no adDataSource yet and
     * otherwise restarts rotation. It then requests ad data and reports the daily environment
     * stats. On becoming hidden it only stops rotation.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        LogUtil.error(logTag, "!!!!!!setUserVisibleHint!!!!!!!"+isVisibleToUser);
        LogUtil.error("lifeCircle","#######################setUserVisibleHint called and isVisibleToUser is "+isVisibleToUser);
        if (isVisibleToUser) {
        	userVisible = true;
        	if(adDataSource==null){
        		startAdTask();
        	}else{
        		startAdRotation();
        	}
            LogUtil.error(logTag, "on Resume request addata !!!!prepare!!!!");
            requestAdData();
            BigDataStats.reportDailyEnv();
        } else {
        	userVisible = false;
        	stopAdRotation();
        }
    }
}
