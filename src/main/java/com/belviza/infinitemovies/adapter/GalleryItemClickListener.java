/*
 * Handles a tap on a focus-gallery page by posting a click event and then opening a screen picked
 * from the item's display value, with a ChannelData in the intent extras. The "activity" display
 * starts SpreadActivity with a StreamConfig instead. Any other unmatched value opens nothing once
 * the event is posted.
 */
package com.belviza.infinitemovies.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.belviza.infinitemovies.model.ChannelData;
import com.belviza.infinitemovies.model.RecommendBase;
import com.belviza.infinitemovies.model.StreamConfig;
import com.belviza.infinitemovies.ui.activity.SpreadActivity;
import com.belviza.infinitemovies.ui.activity.TopicDetailActivity;
import com.belviza.infinitemovies.ui.activity.VideoDetailActivity;
import com.belviza.infinitemovies.ui.activity.commonwebview.CommonWebViewActivity;
import com.belviza.infinitemovies.util.AppConstants;
import com.belviza.infinitemovies.util.UmengEvents;

class GalleryItemClickListener implements View.OnClickListener {
	final RecommendGalleryAdapter gallery;
	final RecommendBase item;
	final int position;

	GalleryItemClickListener(RecommendGalleryAdapter gallery, RecommendBase item, int position) {
		this.gallery = gallery;
		this.item = item;
		this.position = position;
	}
	
 	@Override
     public void onClick(View v) {
     	// A null item produces no event and no navigation.
     	if(null == item) {
     		return;
     	}
     	// U统计
    	UmengEvents.postFocusClick(position + 1, item.getDisplay(), item.getName());
     	final String display;
     	display = item.getDisplay();
         Intent intent = new Intent();
         Bundle bundle = new Bundle();
         ChannelData info = new ChannelData();
         // The item name is the channel id in every branch that launches the intent.
         info.setChannelId(item.getName());
         // Each branch picks the target activity and the bundle key that activity reads the
         // ChannelData from.
         if (AppConstants.DISPLAY_VIDEO.equals(display)) {
             // Video targets also carry the aid as the channel sort value.
             info.setChannelSort(item.getAid());
             info.setChannelId(item.getName());
             intent.setClass(gallery.context, VideoDetailActivity.class);
             bundle.putSerializable("album_data", info);
         }else if(AppConstants.DISPLAY_TOPIC.equals(display)){
             info.setChannelDesc(item.getThemeId());
             intent.setClass(gallery.context, TopicDetailActivity.class);
             bundle.putSerializable("theme_data", info);
         }else if("link".equals(display)) {
     		info.setChannelTag(item.getPlayUrl());
     		intent.setClass(gallery.context, CommonWebViewActivity.class);
     		bundle.putSerializable("channeldata", info);
     	}else if("activity".equals(display)) {
     		// Passes the play URL as the stream name, with rank 99, to SpreadActivity.start. The
     		// method then returns, so the shared intent is never started.
     		StreamConfig stream = new StreamConfig();
         	stream.setName(item.getPlayUrl());
         	stream.setRank(99);
         	SpreadActivity.start(gallery.context, stream);
         	return;
     	}
     	else {
         	// Unmatched display values leave without starting anything, although the focus click
         	// has already been posted.
         	return;
         }
 		// Every launched screen also finds the ChannelData under "channeldata", besides its branch
 		// key. For "link" this rewrites the same key with the same object.
 		bundle.putSerializable("channeldata", info);
 		intent.putExtras(bundle);
         gallery.context.startActivity(intent);
     }
}
