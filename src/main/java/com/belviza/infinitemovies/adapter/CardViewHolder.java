/*
 * Caches the poster, title, year and info views of one CardListAdapter row, along with a link to
 * that adapter.
 */
package com.belviza.infinitemovies.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class CardViewHolder {
	final CardListAdapter adapter;

	CardViewHolder(CardListAdapter adapter) {
		this.adapter = adapter;
	}

	ImageView poster;
	TextView title;
	TextView year;
	TextView info;
}
