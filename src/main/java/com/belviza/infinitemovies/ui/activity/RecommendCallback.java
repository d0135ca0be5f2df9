/*
 * Starts a recommendation search as soon as it is built, using the album's title, publisher and
 * year, and listens for the result. A non-empty result hides the ad, progress, tabs and tab
 * content and shows the retry layout. A null or empty result clears the player container and
 * inflates the recommendation layout into recommend_container.
 */
package com.belviza.infinitemovies.ui.activity;

import android.view.View;
import android.view.ViewGroup;

import com.belviza.infinitemovies.R;
import com.belviza.infinitemovies.model.MovieDetailList;
import com.belviza.infinitemovies.request.RequestListener;
import com.belviza.infinitemovies.request.SearchRequest;
import com.letv.http.bean.LetvResponse;

public class RecommendCallback implements RequestListener {
    final VideoDetailActivity activity;
    private SearchRequest loader;

    public RecommendCallback(VideoDetailActivity activity) {
        this.activity = activity;
        // The request starts inside the constructor, so activity.albumDetail must already be set
        // when this object is created.
        loader = new SearchRequest(activity);
        String albumName = activity.albumDetail.getTitle();
        String year = activity.albumDetail.getYear();
        loader.setParams(albumName, activity.albumDetail.getPublisher(), year);
        loader.setListener(this);
        loader.start();
    }

    @Override
    public void onPreRequest() {

    }

    @Override
    public void onRequestSuccess(int requestType, LetvResponse response) {
        onRecommendLoaded(requestType, (MovieDetailList) response);
    }

    @Override
    public boolean onRequestFailed() {
        // A failed request changes nothing on screen.
        return false;
    }

    public void onRecommendLoaded(int requestType, MovieDetailList data) {
        if (data != null && !data.isEmpty()) {
            activity.adContainer.setVisibility(View.GONE);
            activity.progressLayout.setVisibility(View.GONE);
            activity.retryLayout.setVisibility(View.VISIBLE);
            activity.tabContentLayout.setVisibility(View.GONE);
            activity.tabStrip.setVisibility(View.GONE);
        } else {
            // The player views are removed before the recommendation layout is added.
            activity.playerContainer.removeAllViews();
            activity.getLayoutInflater().inflate(R.layout.layout_player_recommend,
                    (ViewGroup) activity.findViewById(R.id.recommend_container));
        }
    }
}
