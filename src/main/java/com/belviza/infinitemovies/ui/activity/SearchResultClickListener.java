package com.belviza.infinitemovies.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import com.belviza.infinitemovies.model.MovieInfoFields;

class SearchResultClickListener implements AdapterView.OnItemClickListener {
    final SearchActivity activity;


    SearchResultClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
        // This bound skips the footer row, whose position equals the movie count. For example, 10
        // movies put the footer at 10.
        if (i < activity.resultData.getMovies().size()) {
            String s = ((MovieInfoFields) activity.resultData.getMovies().get(i)).getTag();
            String s1 = ((MovieInfoFields) activity.resultData.getMovies().get(i)).getPublishDate();
            String s2 = ((MovieInfoFields) activity.resultData.getMovies().get(i)).getName();
            String s3 = ((MovieInfoFields) activity.resultData.getMovies().get(i)).getMovieId();
            // Opens the detail screen for the tapped movie, with an empty last argument.
            VideoDetailActivity.launch(activity, s1, s, s2, s3, "");
        }
    }
}
