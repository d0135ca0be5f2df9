/*
 * Takes the result of the rank page's ad data request into RankFragment: on success it stores the
 * bean, copies its image, click URL and type into the fragment and redraws the banner; on failure
 * it calls onRequestAdDataFailed.
 */
package com.belviza.infinitemovies.ui.fragment;

import com.belviza.infinitemovies.model.AdDataBean;
import com.belviza.infinitemovies.request.RequestListener;
import com.belviza.infinitemovies.util.LogUtil;
import com.letv.http.bean.LetvResponse;

/**
 * 排行页广告数据请求回调
 */
class RankAdRequestCallback implements RequestListener {

	final RankFragment fragment;

	RankAdRequestCallback(RankFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPreRequest() {
	}

	/**
	 * A null bean is ignored, so the banner keeps whatever it showed before.
	 */
	public void handleAdData(int responseCode, AdDataBean adData) {
		LogUtil.error("RankFrag", "!!!!!!!!!!!!!!AdDataBean：" + adData);
		if (adData != null) {
			LogUtil.error("RankFrag", "!!!!请求广告数据成功!!!!");
			fragment.adData = adData;

			fragment.bannerImageUrl = adData.getAdImage();
			fragment.bannerClickUrl = adData.getAdUrl();
			fragment.bannerAdType = adData.getAdType();
			fragment. refreshBannerAd();
		}
	}

	@Override
	public boolean onRequestFailed() {
		LogUtil.error("RankFrag", "!!!!!!!!!!!!!!请求广告数据失败!!!!!!!!!!!!!!");
		fragment.onRequestAdDataFailed();
		return false;
	}

	@Override
	public void onRequestSuccess(int responseCode, LetvResponse response) {
		// The cast expects an AdDataBean; any other response type throws ClassCastException.
		handleAdData(responseCode, (AdDataBean) response);

	}

}
