/*
 * Holds poster, title and subtitle views, tied to a CategoryAdapter instance.
 */
package com.belviza.infinitemovies.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ImageTextHolder {
	final CategoryAdapter adapter;

	ImageTextHolder(CategoryAdapter adapter) {
		this.adapter = adapter;
	}

	ImageView poster;
	TextView title;
	TextView subtitle;
}
