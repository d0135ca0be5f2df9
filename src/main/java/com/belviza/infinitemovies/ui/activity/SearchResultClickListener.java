/*
 * Opens the detail screen for a tapped search result. It passes the result's publish date, tag,
 * name and movie id, plus an empty last argument.
 */
package com.belviza.infinitemovies.ui.activity;

import android.view.View;
import android.widget.AdapterView;

class SearchResultClickListener implements AdapterView.OnItemClickListener {
    final SearchActivity activity;


    SearchResultClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions at or past the movie count open nothing, so a row beyond the data, such as the
        // load-more footer, is ignored.
        if (position < activity.resultData.getMovies().size()) {
            String tag = activity.resultData.getMovies().get(position).getTag();
            String publishDate = activity.resultData.getMovies().get(position).getPublishDate();
            String name = activity.resultData.getMovies().get(position).getName();
            String movieId = activity.resultData.getMovies().get(position).getMovieId();
            VideoDetailActivity.launch(activity, publishDate, tag, name, movieId, "");
        }
    }
}
