/*
 * Caches the poster, title and subtitle views of one ImageTextAdapter row, linked back to that
 * adapter.
 */
package com.belviza.infinitemovies.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class PlayItemHolder {
	final ImageTextAdapter adapter;

	PlayItemHolder(ImageTextAdapter adapter) {
		this.adapter = adapter;
	}

	ImageView poster;
	TextView title;
	TextView subtitle;
}
