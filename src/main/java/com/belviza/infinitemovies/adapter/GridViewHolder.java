/*
 * Holds a DownloadAdapter cell's views; getView stores it as the cell's tag so recycled cells
 * reuse them.
 */
package com.belviza.infinitemovies.adapter;

import android.widget.TextView;

import com.belviza.infinitemovies.view.SquareLayout;

class GridViewHolder {
	SquareLayout cover;
	TextView title;
	final DownloadAdapter adapter;
	GridViewHolder(DownloadAdapter adapter) {

		this.adapter = adapter;
	}
}
