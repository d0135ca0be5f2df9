/*
 * Caches the title, value and container views of one LiveChannelAdapter row.
 */
package com.belviza.infinitemovies.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

class LiveChannelViewHolder {

	final LiveChannelAdapter adapter;

	LiveChannelViewHolder(LiveChannelAdapter adapter) {
		this.adapter = adapter;
	}

	TextView title;
	TextView value;
	RelativeLayout container;
}
