/*
 * Handles a tap on a home grid cell by opening a screen chosen from the item's display value and
 * then reporting the click. Video items and any unrecognised display value go to
 * VideoDetailActivity. "link" items open CommonWebViewActivity and topic items open
 * TopicDetailActivity, both with a ChannelData built from the item. The adapter's fields supply
 * the context, source and ad type used here.
 */
package com.belviza.infinitemovies.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.belviza.infinitemovies.model.ChannelData;
import com.belviza.infinitemovies.model.RecommendBase;
import com.belviza.infinitemovies.stats.StatsApi;
import com.belviza.infinitemovies.ui.activity.TopicDetailActivity;
import com.belviza.infinitemovies.ui.activity.VideoDetailActivity;
import com.belviza.infinitemovies.ui.activity.commonwebview.CommonWebViewActivity;
import com.belviza.infinitemovies.util.AppConstants;
import com.belviza.infinitemovies.util.LogUtil;
import com.belviza.infinitemovies.util.UmengEvents;

class ChannelItemClickListener  implements View.OnClickListener {

	final RecommendHomeGridAdapter adapter;
	final RecommendBase item;
	/**
	 * Zero-based index of the cell, fixed when getView created this listener.
	 */
	final int position;

	ChannelItemClickListener(RecommendHomeGridAdapter adapter,
			RecommendBase item, int position) {
		this.adapter = adapter;
		this.item = item;
		this.position = position;
	}

	@Override
	public void onClick(View v) {

    	final String display = item.getDisplay();

    	if (AppConstants.DISPLAY_VIDEO.equals(display)) {
			// The adapter's context is cast to Activity, so the grid must be built with an
			// Activity context.
			VideoDetailActivity.launch((Activity) adapter.context,
					item.getAid(), item.getType(), item.getName(), "",
					item.getThemeId());
        } else if ("link".equals(display)) {
        		Intent intent = new Intent();
    			ChannelData info = new ChannelData();
    			// The item name goes in as the channel id and the play URL as the tag, and the web
    			// view screen reads them under "channeldata".
    			info.setChannelId(item.getName());
    			info.setChannelTag(item.getPlayUrl());
    			Bundle bundle = new Bundle();
    			bundle.putSerializable("channeldata", info);
    			bundle.putSerializable("channeldata", info);
    			intent.putExtras(bundle);
    	        intent.setClass(adapter.context, CommonWebViewActivity.class);
    	        adapter.context.startActivity(intent);
        }else if(AppConstants.DISPLAY_TOPIC.equals(display)){
        	Intent intent = new Intent();
	        ChannelData info = new ChannelData();
	        info.setChannelId(item.getName());
	        info.setChannelDesc(item.getThemeId());
	        Bundle bundle = new Bundle();
	        // The same ChannelData object is stored under both keys.
	        bundle.putSerializable("theme_data", info);
	        bundle.putSerializable("channeldata", info);
			intent.putExtras(bundle);
	        intent.setClass(adapter.context, TopicDetailActivity.class);
	        adapter.context.startActivity(intent);
        } else {
			VideoDetailActivity.launch((Activity) adapter.context,
					item.getAid(), item.getType(), item.getName(), "",
					item.getThemeId());
        }
    	// Runs after every branch, so each tap is counted whichever screen opened.
    	UmengEvents.postRecommendClick(position, adapter.source, item.getName());

        if (adapter.adType == 0) {
        	LogUtil.error("RecommendHomeGridAdapter", "click pos is " + (position + 1));
            // Converts the index to one-based, so position 0 gives "ad_home_hot_1_click". Only
            // grids built with adType 0 send this event.
            String eventName = "ad_home_hot_" + (position + 1) + "_click";
            StatsApi.reportAcode("0", eventName, adapter.context);
            UmengEvents.postUmengEvent(eventName);
        }
    
	}
}
