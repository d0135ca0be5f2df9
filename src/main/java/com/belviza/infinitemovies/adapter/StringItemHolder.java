/*
 * Caches the single text view of one StringListAdapter row.
 */
package com.belviza.infinitemovies.adapter;

import android.widget.TextView;

class StringItemHolder {
	final StringListAdapter adapter;

	StringItemHolder(StringListAdapter adapter) {
		this.adapter = adapter;
	}

	TextView text;
}
