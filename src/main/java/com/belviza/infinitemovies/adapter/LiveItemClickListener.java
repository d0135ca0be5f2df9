/*
 * Opens PlayActivityLive for one channel group, passing a VideoDetail under "play_data". Its actor
 * list holds the group's tag names and its cover URL holds the group name. The group is looked up
 * in the adapter's list by the stored position at tap time, so the list must still contain that
 * index.
 */
package com.belviza.infinitemovies.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.belviza.infinitemovies.model.VideoDetail;
import com.belviza.infinitemovies.ui.activity.play.PlayActivityLive;

class LiveItemClickListener implements View.OnClickListener {

	private int position;
	final LiveChannelAdapter adapter;
	private Context context;

	public LiveItemClickListener(LiveChannelAdapter adapter, Context ctx,
			int pos) {
		this.adapter = adapter;
		context = ctx;
		position = pos;
	}

	@Override
	public void onClick(View v) {
		VideoDetail detail = new VideoDetail();
		detail.setActorList(adapter.channels
				.get(position).getTagNames());
		detail.setCoverUrl(adapter.channels.get(
				position).getGroupName());
		Bundle args = new Bundle();
		args.putSerializable("play_data", detail);
		Intent intent = new Intent();
		intent.setClass(context, PlayActivityLive.class);
		intent.putExtras(args);
		context.startActivity(intent);
	}
}
