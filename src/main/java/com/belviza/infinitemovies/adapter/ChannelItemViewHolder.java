/*
 * Caches the poster, title and subtitle views of one ChannelGridAdapter cell.
 */
package com.belviza.infinitemovies.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ChannelItemViewHolder {
	final ChannelGridAdapter adapter;

	ChannelItemViewHolder(ChannelGridAdapter adapter) {
		this.adapter = adapter;
	}

	ImageView poster;
	TextView title;
	TextView subtitle;
}
