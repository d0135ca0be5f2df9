/*
 * Lists live channel groups, with each row showing the group name and the id of the group's first
 * tag. Every bind attaches a fresh LiveItemClickListener to the row container, which opens the
 * live player for that group.
 */
package com.belviza.infinitemovies.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belviza.infinitemovies.R;
import com.belviza.infinitemovies.model.ProgramGroup;
import com.belviza.infinitemovies.util.StringUtils;

import java.util.ArrayList;

public class LiveChannelAdapter extends BaseContextAdapter {

	ArrayList<ProgramGroup> channels;
	private Context context;

	public LiveChannelAdapter(Context context,
			ArrayList<ProgramGroup> channels) {
		super(context);
		this.channels = channels;
		this.context = context;
	}

	public ProgramGroup getChannel(int position) {
		return channels.get(position);
	}

	@Override
	public int getCount() {
		return channels.size();
	}

	/**
	 * Returns the ProgramGroup itself, the same object getChannel gives.
	 */
	@Override
	public Object getItem(int position) {
		return getChannel(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ProgramGroup group = channels.get(position);
		LiveChannelViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.view_live_channel_item,
					parent, false);
			holder = new LiveChannelViewHolder(this);
			holder.title = (TextView) convertView.findViewById(R.id.live_title);
			holder.value = (TextView) convertView
					.findViewById(R.id.value);
			holder.container = (RelativeLayout) convertView
					.findViewById(R.id.container);
			convertView.setTag(holder);
		} else {
			holder = (LiveChannelViewHolder) convertView.getTag();
		}
		// Every group must hold at least one tag, because index 0 is read without a check. A blank
		// tag id leaves the name without a trailing colon, so a row shows "News" rather than
		// "News:".
		if (StringUtils.isBlank(group.getTags().get(0).getTagId())) {
			holder.title.setText(group.getGroupName());
		} else {
			holder.title.setText(group.getGroupName() + ":");
		}

		holder.value.setText(group.getTags().get(0).getTagId());
		// A new listener on each bind ties the click to the position this recycled row now shows.
		holder.container
				.setOnClickListener(new LiveItemClickListener(this, context,
						position));
		return convertView;
	}
}
