/*
 * Receives the result of the home ad-data request and copies it into the owning RecommendFragment.
 * On success it writes the bean's banner and layer fields into the fragment and shows the layer
 * ad. On failure the fragment hides the layer ad and clears hasAdData.
 */
package com.belviza.infinitemovies.ui.fragment;

import com.belviza.infinitemovies.model.AdDataBean;
import com.belviza.infinitemovies.request.RequestListener;
import com.belviza.infinitemovies.util.LogUtil;
import com.letv.http.bean.LetvResponse;

/**
 * 解析广告数据
 */
class AdDataCallback implements RequestListener {
	
	private final RecommendFragment fragment;

	AdDataCallback(RecommendFragment recommendFragment) {
		this.fragment = recommendFragment;
	}

	@Override
	public void onPreRequest() {

	}

	@Override
	public void onRequestSuccess(int requestId, LetvResponse data) {
		// The response for this request is expected to be an AdDataBean; the cast runs before any
		// null check.
		onAdDataReceived(requestId, (AdDataBean) data);
	}

	@Override
	public boolean onRequestFailed() {
		LogUtil.error("RecommendFragment", "!!!!!!!!!!!!!!请求广告数据失败!!!!!!!!!!!!!!");
		fragment.onAdRequestFailed();
		return false;
	}


	public void onAdDataReceived(int requestId, AdDataBean adData) {
		LogUtil.error("RecommendFragment", "!!!!!!!!!!!!!!AdDataBean："+adData);
        if (adData!= null) {
        	fragment.hasAdData = true;
            LogUtil.error("RecommendFragment", "!!!!请求广告数据成功!!!!");
            fragment.adData = adData;
            fragment.bannerImageUrl = adData.getAdImage();
            fragment.adLinkUrl = adData.getAdUrl();
            fragment.bannerAdType = adData.getAdType();
            fragment.layerImageUrl = adData.getLayerAdImage();
            fragment.layerAdTarget = adData.getLayerAdUrl();
            fragment.layerAdType = adData.getLayerAdType();
            // Must come after the field writes above, because showLayerAd reads layerAdType and
            // layerImageUrl.
            fragment.showLayerAd();
        }else{
        	// A null bean leaves the fragment's earlier ad fields in place and only marks that no
        	// ad data is held.
        	fragment.hasAdData = false;
        }
	}
	
}
