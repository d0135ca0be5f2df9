/*
 * Opens live playback for a tapped row. The position is shifted past the list's header rows, and
 * the matching program group is copied into a VideoDetail. That detail is sent under play_data to
 * PlayActivityLive.
 */
package com.belviza.infinitemovies.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.belviza.infinitemovies.model.ProgramGroup;
import com.belviza.infinitemovies.model.VideoDetail;
import com.belviza.infinitemovies.ui.activity.play.PlayActivityLive;

class LiveItemClickListener implements AdapterView.OnItemClickListener {
	final LiveInfoFragment fragment;

	LiveItemClickListener(LiveInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Tap positions include header rows. For example, position 1 with one header maps to item
		// 0 of videoList.
		int realPos = position
				- ((ListView) fragment.listView.getRefreshableView())
						.getHeaderViewsCount();

		ProgramGroup programGroup = fragment.videoList.getItems()
				.get(realPos);
		VideoDetail videoDetail = new VideoDetail();
		// Stores the group id in the title field and the group name in the cover URL field.
		videoDetail.setTitle(programGroup.getGroupId());
		videoDetail.setActorList(programGroup.getTagNames());
		videoDetail.setCoverUrl(programGroup.getGroupName());
		Bundle bundle = new Bundle();
		bundle.putSerializable("play_data", videoDetail);
		Intent intent = new Intent();
		intent.setClass(fragment.getActivity(), PlayActivityLive.class);
		intent.putExtras(bundle);
		fragment.getActivity().startActivity(intent);
	}
}
