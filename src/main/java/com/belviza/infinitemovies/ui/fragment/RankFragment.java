/*
 * Shows the ranking page inside a load layout that is built in onCreate and first displays a
 * loading state. Each time the page becomes visible to the user, it starts a RankLoadTask if no
 * rank data exists yet and loads the banner ad. When ad data is missing, it is requested with a
 * callback; otherwise its image, link and type are copied in and refreshBannerAd shows the
 * matching kind of banner. Native ads arrive through RankAdListener, which fills nativeAds and
 * then calls showNativeAd.
 */
package com.belviza.infinitemovies.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.belviza.infinitemovies.R;
import com.belviza.infinitemovies.adapter.RankGroupAdapter;
import com.belviza.infinitemovies.application.MoviesApplication;
import com.belviza.infinitemovies.model.AdDataBean;
import com.belviza.infinitemovies.model.NativeAdContent;
import com.belviza.infinitemovies.model.QualityGroup;
import com.belviza.infinitemovies.stats.BigDataStats;
import com.belviza.infinitemovies.stats.StatsApi;
import com.belviza.infinitemovies.util.AppConstants;
import com.belviza.infinitemovies.util.LogUtil;
import com.belviza.infinitemovies.util.StringUtils;
import com.belviza.infinitemovies.util.UiUtil;
import com.belviza.infinitemovies.util.UmengEvents;
import com.belviza.infinitemovies.view.NoScrollGridView;
import com.belviza.infinitemovies.view.PublicLoadLayout;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.mediav.ads.sdk.adcore.Mvad;
import com.mediav.ads.sdk.interfaces.IMvNativeAd;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 *
 * 排行
 */
public class RankFragment extends Fragment implements View.OnClickListener {

	private final String logTag = "RankFrag";
	/**
	 * Set from setUserVisibleHint; onResume refreshes the banner only while this is true.
	 */
	private boolean visibleToUser;

	/**
	 * Package-private so RankAdListener can append loaded ads; only the first entry is ever
	 * displayed.
	 */
	ArrayList<IMvNativeAd> nativeAds = new ArrayList<>();
	/**
	 * While this is null, every visible hint starts a new RankLoadTask.
	 */
	QualityGroup loadedData;
	RankLoadTask adTask;
	PublicLoadLayout loadLayout;
	String bannerImageUrl;
	String bannerClickUrl;
	String bannerAdType;
	AdDataBean adData; 
	/**
	 * When true, a type "3" banner does not load an AdMob ad.
	 */
	boolean sdkAdShown;//sdk广告展示标志

	/**
	 * 排行
	 */
	RankGroupAdapter rankAdapter;
	NoScrollGridView gridView;

	/**
	 * 广告相关
	 */
	private ImageView nativeAdImage;
	private ImageView bannerImage;
	private LinearLayout bannerContainer;
	private AdView adView;


	public static RankFragment newInstance(int index) {
		RankFragment fragment = new RankFragment();
		Bundle args = new Bundle();
		fragment.setArguments(args);
		return fragment;
	}

	public RankFragment() {
	}

	/**
	 * With no ad data, it requests data for the "rank_banner" slot and leaves the rest to the
	 * callback. With data, it copies image, link and type, then redraws the banner at once.
	 */
	private void loadBannerAd() {
		// 获取广告
		if (adData == null) {
				MoviesApplication.getInstance().getStatisticsManager().requestAdData("rank_banner", new RankAdRequestCallback(this));
			LogUtil.error(logTag, "request addata !!!!end!!!!");
		} else {
			bannerImageUrl = adData.getAdImage();
			bannerClickUrl = adData.getAdUrl();
			bannerAdType = adData.getAdType();
			refreshBannerAd();
		}
	}


	/**
	 * All views come from the load layout; onCreateView passes that same layout in as the
	 * parameter, so onCreate must have run first.
	 */
	private void initViews(View loadingView) {
		gridView = (NoScrollGridView)loadingView.findViewById(R.id.rank_group_grid_view);

		// 广告
		bannerImage = (ImageView) loadLayout.findViewById(R.id.ad_banner_image);
		bannerImage.setOnClickListener(this);

		adView = (AdView) loadLayout.findViewById(R.id.ad_banner);
		// mediav sdk广告容器
		bannerContainer = (LinearLayout) loadLayout
				.findViewById(R.id.ad_banner_container);
		scrollView = (ScrollView) loadLayout.findViewById(R.id.rank_scrollView);
	}

	private ScrollView scrollView;

	/**
	 * Parses only the first native ad's content as JSON. The image and click listener are set only
	 * when it has a non-empty image URL.
	 */
	void showNativeAd(ImageView logo) {
		if (nativeAds != null && nativeAds.size() > 0) {
			NativeAdContent adBean = StringUtils.parseJson(
					NativeAdContent.class, nativeAds.get(0).getContent());
			if (adBean != null) {
				LogUtil.error("fornia",
						"adBean.toString():"
								+ adBean.toString());
				if (!TextUtils.isEmpty(adBean.contentImg)) {
					ImageLoader.getInstance().displayImage(adBean.contentImg, logo);
					logo.setOnClickListener(new RankAdClickListener(this));
				}
			}
		}
	}

	/**
	 * The listener receives the target image so that a successful load can reveal it and draw the
	 * ad into it.
	 */
	private void loadNativeAd(ImageView logo, String adSpaceId) {
		Mvad.initNativeAdLoader(getActivity(), adSpaceId,
				new RankAdListener(this, logo), false).loadAds();
	}

	final void onRequestAdDataFailed() {
		LogUtil.error(logTag, "Frag!!!!!!!!!!!requestAdDataFailed!!!!!!!!!!!");
	}

	/**
	 * admob广告
	 */
	private void showAdmobBanner() {
		adView.setVisibility(View.VISIBLE);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		// The listener receives the event names used to report banner clicks and impressions.
		adView.setAdListener(new RankGoogleAdListener(this, getActivity(),
				"ad_rank_banner_click",
				"ad_rank_banner_show"));
	}

	private void hideBannerAd() {
		LogUtil.error(logTag, "!!!!!!!!!!!hideBannerAd!!!!!!!!!!!");
		bannerImage.setVisibility(View.GONE);
		adView.setVisibility(View.GONE);
		if (bannerContainer != null) {
			bannerContainer.setVisibility(View.GONE);
		}
	}

	/**
	 * 更新广告展示
	 */
	final void refreshBannerAd() {
		LogUtil.error(logTag, "!!!!!!!!!!!mBannerAdType is " + bannerAdType);
		// An empty type hides every banner. Types "1" to "4" are compared case-insensitively, so
		// at most one branch runs, and any other value leaves the views unchanged.
		if (!TextUtils.isEmpty(bannerAdType)) {
			// Type "2" shows the server's own image banner and reports an impression to both stats
			// channels. Its clicks are handled in onClick.
			if ("2".equalsIgnoreCase(bannerAdType)) {
				adView.setVisibility(View.GONE);
				bannerImage.setVisibility(View.VISIBLE);
				if (bannerContainer != null) {
					bannerContainer.setVisibility(View.GONE);
				}
				ImageLoader.getInstance().displayImage(bannerImageUrl,
						bannerImage);
				StatsApi.reportAcode("41", "ad_rank_banner_show",
						getActivity());
				UmengEvents.postUmengEvent("ad_rank_banner_show");
			}
			// Type "3" hides the other two containers and shows AdMob only if no SDK ad has been
			// shown yet.
			if ("3".equalsIgnoreCase(bannerAdType)) {
				bannerImage.setVisibility(View.GONE);
				if (bannerContainer != null) {
					bannerContainer.setVisibility(View.GONE);
				}
				if (!sdkAdShown) {
					showAdmobBanner();
				} else {
					LogUtil.error(logTag, "sdk ad has showed");
				}

			}

			if ("4".equalsIgnoreCase(bannerAdType)) {
				adView.setVisibility(View.GONE);
				bannerImage.setVisibility(View.GONE);

				if (bannerContainer != null) {
					bannerContainer.setVisibility(View.VISIBLE);
					bannerContainer.removeAllViews();
					// Type "4" stretches the cleared container to the full screen width before the
					// SDK banner is placed in it.
					ViewGroup.LayoutParams layout = bannerContainer.getLayoutParams();
					layout.width = UiUtil.getScreenWidth();
					bannerContainer.setLayoutParams(layout);
				}
				Mvad.showBanner(bannerContainer, getActivity(), "YOUR_MVAD_BANNER_ID",
						false);
			}
			if ("1".equalsIgnoreCase(bannerAdType)) {
				hideBannerAd();
			}
		} else {
			hideBannerAd();
			LogUtil.error(
					logTag,
					"!!!!!!!!!!!!!!!!!!!!!!!maybe server exception or 地域策略屏蔽当前城市");
		}
	}

	@Override
	public void onClick(View v) {
		// A click opens the link only when one exists, but the click is reported either way.
		switch (v.getId()) {
		case R.id.ad_banner_image:
			if (!TextUtils.isEmpty(bannerClickUrl)) {
				AppConstants.openUrl(getActivity(), bannerClickUrl);
			}
			StatsApi.reportAcode("0", "ad_rank_banner_click",
					getActivity());
			UmengEvents.postUmengEvent("ad_rank_banner_click");
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The layout is built here rather than in onCreateView, so the same view, already showing
		// loading, is returned each time a view is needed.
		super.onCreate(savedInstanceState);
		// 加载layout
		loadLayout = UiUtil.createLoadLayout(getActivity(),
				R.layout.layout_rank);
		// 先显示loading
		loadLayout.showLoading(false);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		initViews(loadLayout);
		return loadLayout;
	}

	@Override
	public void onResume() {
		super.onResume();
		LogUtil.error(logTag, "onResume reload ad");
		// Resuming redraws the banner only while the page is visible, which avoids impressions
		// from hidden pages.
		if (visibleToUser) {
			refreshBannerAd();
		}
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser) { 
			visibleToUser = true;
			// VISIBLE
			if (loadedData == null) {
				// A new loading task is started only when no rank data exists; the banner below
				// loads on every visible hint.
				adTask = new RankLoadTask(this, getActivity());
				adTask.start();
			}
			LogUtil.error(logTag, "on reResume request addata !!!!prepare!!!!");
			loadBannerAd();
			BigDataStats.reportDailyEnv();
		} else {
			visibleToUser = false;
		}
	}

}
