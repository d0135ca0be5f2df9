/*
 * Shows a list of channels with a banner ad slot above it, and switches that slot between a plain
 * image, an Admob banner, a Mvad banner container or nothing, according to the ad type string in
 * the ad data. setUserVisibleHint drives the work: when the page becomes visible it starts
 * ChannelLoadTask if no channels are held yet, then asks for ad data, which refreshBannerAd turns
 * into one of the banner forms. The banner image, click URL and type fields are shared with the
 * callbacks that fill them, and when adData is already held no new request is made. The views are
 * only found in onCreateView, so any banner refresh must come after it.
 */
package com.belviza.infinitemovies.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.belviza.infinitemovies.R;
import com.belviza.infinitemovies.adapter.ResultAdapter;
import com.belviza.infinitemovies.application.MoviesApplication;
import com.belviza.infinitemovies.model.AdDataBean;
import com.belviza.infinitemovies.model.NativeAdContent;
import com.belviza.infinitemovies.model.ChannelInfo;
import com.belviza.infinitemovies.model.ChannelList;
import com.belviza.infinitemovies.stats.BigDataStats;
import com.belviza.infinitemovies.stats.StatsApi;
import com.belviza.infinitemovies.ui.activity.ChannelDetailActivity;
import com.belviza.infinitemovies.ui.activity.LiveActivity;
import com.belviza.infinitemovies.util.AppConstants;
import com.belviza.infinitemovies.util.LogUtil;
import com.belviza.infinitemovies.util.StringUtils;
import com.belviza.infinitemovies.util.UiUtil;
import com.belviza.infinitemovies.util.UmengEvents;
import com.belviza.infinitemovies.view.NoScrollListView;
import com.belviza.infinitemovies.view.PublicLoadLayout;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.mediav.ads.sdk.adcore.Mvad;
import com.mediav.ads.sdk.interfaces.IMvNativeAd;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class NativeAdHolder extends Fragment implements View.OnClickListener,
		AdapterView.OnItemClickListener {
	private AdView adView;
	NoScrollListView listView;
	ResultAdapter adapter;
	private ImageView nativeAdImage;
	private LinearLayout bannerContainer;
	private ImageView bannerImage;
	private final String logTag = "ChannelFrag";
	PublicLoadLayout loadLayout;

	/**
	 * Tracks the last setUserVisibleHint value, so onResume only redraws the banner when this page
	 * is the one shown.
	 */
	private boolean visibleToUser;
	String bannerImageUrl;
	String bannerClickUrl;
	/**
	 * Ad type from the server: "1" hides the slot, "2" shows the image banner, "3" the Admob
	 * banner and "4" the Mvad container; a null or empty value also hides it, and any other value
	 * leaves the views as they are.
	 */
	String bannerAdType;
	ChannelLoadTask loadTask;
	/**
	 * While non-null, requestAdData reuses it instead of asking the server again.
	 */
	AdDataBean adData;
	ChannelList channelList;
	/**
	 * showNativeAd only reads the first entry; an empty list leaves the target view untouched.
	 */
	ArrayList<IMvNativeAd> nativeAds = new ArrayList<IMvNativeAd>();
	/**
	 * When true, the "3" branch of refreshBannerAd does not load the Admob banner again.
	 */
	boolean sdkAdShown;

	public static NativeAdHolder newInstance(int num) {
		NativeAdHolder fragment = new NativeAdHolder();

		Bundle args = new Bundle();
		fragment.setArguments(args);

		return fragment;
	}

	/**
	 * Without cached data this asks the statistics manager for the "channel_banner" slot, and
	 * ChannelAdCallback is given this fragment for the reply; with cached data it copies the three
	 * banner fields and redraws at once.
	 */
	private void requestAdData() {
		if (adData == null) {
			MoviesApplication.getInstance().getStatisticsManager().requestAdData("channel_banner", new ChannelAdCallback(this));
			LogUtil.error(logTag, "request addata !!!!end!!!!");
		} else {
			bannerImageUrl = adData.getAdImage();
			bannerClickUrl = adData.getAdUrl();
			bannerAdType = adData.getAdType();
			refreshBannerAd();
		}
	}

	/**
	 * Parses the first native ad's content JSON into NativeAdContent; only a non-null result with
	 * a non-empty contentImg gets the image loaded and the click listener attached, otherwise the
	 * view is left as it was.
	 */
	void showNativeAd(ImageView view) {
		if (nativeAds != null && nativeAds.size() > 0) {
			NativeAdContent adBean = StringUtils.parseJson(
					NativeAdContent.class, nativeAds.get(0).getContent());
			if (adBean != null) {
				LogUtil.error("fornia",
						"adBean.toString():"
								+ adBean.toString());
				// 显示媒体图片
				if (!TextUtils.isEmpty(adBean.contentImg)) {
					ImageLoader.getInstance().displayImage(
							adBean.contentImg, view);
					// 为展示图片容器添加点击事件
					view.setOnClickListener(new NativeAdHolderClickListener(this));
				}
			}
		}
	}

	/**
	 * Creates a Mvad native loader for the given placement and starts loading; NativeAdListener
	 * receives both this fragment and the target view.
	 */
	private void loadNativeAd(ImageView view, String adPlaceId) {
		Mvad.initNativeAdLoader(getActivity(), adPlaceId,
				new NativeAdListener(this, view), false).loadAds();
	}

	/**
	 * 请求广告数据失败
	 */
	final void onRequestAdDataFailed() {
		LogUtil.error(logTag, "Frag!!!!!!!!!!!requestAdDataFailed!!!!!!!!!!!");
	}

	/**
	 * Makes the Admob view visible and loads a default request; the listener reports the channel
	 * banner click and show event names.
	 */
	private void showAdmobBanner() {
		adView.setVisibility(View.VISIBLE);
		AdRequest request = new AdRequest.Builder().build();
		adView.loadAd(request);
		adView.setAdListener(new ChannelAdListener(this, getActivity(),
				"ad_channel_banner_click", "ad_channel_banner_show"));
	}

	/**
	 * Only bannerContainer is null-checked, so bannerImage and adView must already have been found
	 * in onCreateView.
	 */
	private void hideBannerAd() {
		LogUtil.error(logTag, "!!!!!!!!!!!hideBannerAd!!!!!!!!!!!");
		bannerImage.setVisibility(View.GONE);
		adView.setVisibility(View.GONE);
		if (bannerContainer != null) {
			bannerContainer.setVisibility(View.GONE);
		}
	}

	/**
	 * 刷新频道的广告位
	 */
	final void refreshBannerAd() {
		LogUtil.error(logTag, "!!!!!!!!!!!mBannerAdType is " + bannerAdType);
		// A null or empty type hides the whole slot.
		if (!TextUtils.isEmpty(bannerAdType)) {

			if ("2".equalsIgnoreCase(bannerAdType)) {
				adView.setVisibility(View.GONE);
				bannerImage.setVisibility(View.VISIBLE);
				if (bannerContainer != null) {
					bannerContainer.setVisibility(View.GONE);
				}
				ImageLoader.getInstance().displayImage(bannerImageUrl,
						bannerImage);
				// The show is counted as soon as the image load is started, both through StatsApi
				// and as a Umeng event.
				StatsApi.reportAcode(
						"41",
						"ad_channel_banner_show",
						getActivity());
				UmengEvents.postUmengEvent("ad_channel_banner_show");
			}
			if ("3".equalsIgnoreCase(bannerAdType)) {
				bannerImage.setVisibility(View.GONE);
				if (bannerContainer != null) {
					bannerContainer.setVisibility(View.GONE);
				}
				// While an SDK banner is already shown no new load starts, and the Admob view
				// keeps its current state.
				if (!sdkAdShown) {
					showAdmobBanner();
				} else {
					LogUtil.error(logTag, "sdk ad has showed");
				}

			}
			if ("4".equalsIgnoreCase(bannerAdType)) {
				adView.setVisibility(View.GONE); // 隐藏admob广告
				bannerImage.setVisibility(View.GONE);
				if (bannerContainer != null) {
					bannerContainer.setVisibility(View.VISIBLE);
					bannerContainer.removeAllViews();
					// The container is emptied and stretched to the screen width before Mvad draws
					// its banner into it.
					ViewGroup.LayoutParams missParams = bannerContainer
							.getLayoutParams();
					missParams.width = UiUtil.getScreenWidth();
					bannerContainer.setLayoutParams(missParams);
				}
				Mvad.showBanner(bannerContainer,
						this.getActivity(), "YOUR_MVAD_CHANNEL_BANNER_ID", false);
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
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		Log.i(logTag, "onAttach");
	}

	@Override
	public void onClick(View v) {
		// Only the banner image id is handled; the click is counted even when no click URL is set,
		// in which case nothing opens.
		switch (v.getId()) {
		case R.id.img_channel_banner:
			if (!TextUtils.isEmpty(bannerClickUrl)) {
				AppConstants.openUrl(getActivity(), bannerClickUrl);
			}
			StatsApi.reportAcode(
					"0",
					"ad_channel_banner_click",
					getActivity());
			UmengEvents.postUmengEvent("ad_channel_banner_click");
			break;
			
	    }
    }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.i(logTag, "onCreate");
		// The layout is built once here rather than in onCreateView, so every view creation
		// returns this same loadLayout, which starts in its loading state.
		loadLayout = UiUtil.createLoadLayout(getActivity(),
				R.layout.fragmentview_channel);
		loadLayout.showLoading(false);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Log.i(logTag, "onCreateView");
        // Uses the same id as bannerImage below, so both fields point at one view; calling
        // showNativeAd on it would replace the banner click listener set here.
        nativeAdImage = (ImageView) loadLayout.findViewById(R.id.img_channel_banner);
		listView = (NoScrollListView) loadLayout
				.findViewById(R.id.listview_channel);
		adapter = new ResultAdapter(getActivity().getApplicationContext());
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);

		bannerImage = (ImageView) loadLayout
				.findViewById(R.id.img_channel_banner);
		bannerImage.setOnClickListener(this);
		adView = (AdView) loadLayout.findViewById(R.id.adView);
		bannerContainer = (LinearLayout) loadLayout.findViewById(R.id.mv_ad_container);
		return loadLayout;
	}

	@Override
	public void onDetach() {
		super.onDetach();
		Log.i(logTag, "onDetach");
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// position indexes channelList directly, so the adapter rows must follow the channel order
		// and channelList must be loaded before any click.
		ChannelInfo channelInfo = channelList.getChannels().get(position);
		// Link "100" counts the channel click and opens the live screen; any other link opens the
		// channel detail with that link and name.
		if (channelInfo.getLink().equals("100")) {
			UmengEvents.postChannelClick(channelInfo
					.getName());
			startActivity(new Intent(getActivity(), LiveActivity.class));
		} else {
			ChannelDetailActivity.start(getActivity(), channelInfo.getLink(),
					channelInfo.getName());
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		LogUtil.error(logTag, "onResume reload ad");
		if (visibleToUser) {
			refreshBannerAd();
		}
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);

		// Each time the page becomes visible, the channel load starts only if nothing is held yet,
		// otherwise the existing content is revealed; the ad data request and the daily env report
		// run on every visit.
		if (isVisibleToUser) {
			visibleToUser = true;
			Log.i(logTag, "onDisplay?");
			if (channelList == null) {

				loadTask = new ChannelLoadTask(this, getActivity());
				loadTask.start();
			} else {
				loadLayout.showContent();
			}
			LogUtil.error(logTag,
					"on reResume request addata !!!!prepare!!!!");
			requestAdData();
			BigDataStats.reportDailyEnv();
		} else {
			visibleToUser = false;
		}

	}

}
