/*
 * Caches the image, title, subtitle and extra text views of one RecommendHomeGridAdapter cell.
 */
package com.belviza.infinitemovies.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class RecommendGridViewHolder {
	final RecommendHomeGridAdapter adapter;

	RecommendGridViewHolder(RecommendHomeGridAdapter adapter) {
		this.adapter = adapter;
	}

	ImageView poster;
	TextView title;
	TextView subtitle;
	TextView extra;
}
