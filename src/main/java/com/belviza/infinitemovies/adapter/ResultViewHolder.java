/*
 * Caches one search result row's views so ResultAdapter.getView skips repeated lookups on recycled
 * rows.
 */
package com.belviza.infinitemovies.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ResultViewHolder {
    TextView title;
    TextView count;
    TextView info;
    ImageView thumbnail;
    final ResultAdapter adapter;

    ResultViewHolder(ResultAdapter adapter) {
        this.adapter = adapter;
    }
}
