/*
 * Loads the album detail for activity.aid in the background and caches its episodes. On the main
 * thread it then fills the detail screen and starts EpisodeLoadTask to fetch the episode page. A
 * missing or empty group config switches the screen to the retry layout. Each error path shows the
 * error view before the base class's own handling.
 */
package com.belviza.infinitemovies.ui.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.belviza.infinitemovies.model.PlayEntry;
import com.belviza.infinitemovies.model.ProgramDetail;
import com.belviza.infinitemovies.model.SeriesGroups;
import com.belviza.infinitemovies.network.api.MoviesHttpApi;
import com.belviza.infinitemovies.parser.AlbumDetailParser;
import com.belviza.infinitemovies.request.AsyncRequestTask;
import com.letv.http.bean.LetvResponse;
import com.letv.http.bean.ResponseHolder;

class DetailLoadTask extends AsyncRequestTask {
    final VideoDetailActivity activity;

    public DetailLoadTask(VideoDetailActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public ResponseHolder<ProgramDetail> doInBackground() {
        ResponseHolder response = MoviesHttpApi.loadSimpleDetail(new AlbumDetailParser(), activity.aid,
                "");
        // Only a complete response is cached. The key is publisher plus tag plus "detail", so
        // publisher "p1" with tag "nets" gives "p1netsdetail". A null or empty episode list is not
        // cached.
        if (response.getDataType() == ResponseHolder.DataType.DATA_IS_INTEGRITY) {
            ProgramDetail detail = (ProgramDetail) response.getDataEntity();
            if (detail.getEpisodes() != null && detail.getEpisodes().size() != 0) {
                activity.appConfig.saveCache(detail.getPublisher() + detail.getTag() + "detail", detail.getEpisodes());
            }
        }
        return response;
    }

    public void onDetailLoaded(int requestType, ProgramDetail data) {
        activity.albumDetail = data;
        if (activity.shareHelper != null && !TextUtils.isEmpty(data.getCategory())) {
            activity.shareHelper.setImageUrl(data.getCategory());
        }
        // aid is replaced by the publisher from the loaded detail, so later requests use that
        // value.
        activity.aid = activity.albumDetail.getPublisher();
        activity.fillDetail();
        SeriesGroups config = activity.albumDetail.getConfig();
        activity.showEpisodes(config);

        // With no config or an empty group list, this hides the ad, progress, tabs and tab content
        // and shows the retry layout. The episode task below still starts.
        if (config == null || config.getGroups() == null || config.getGroups().isEmpty()) {
            activity.adContainer.setVisibility(View.GONE);
            activity.progressLayout.setVisibility(View.GONE);
            activity.retryLayout.setVisibility(View.VISIBLE);
            activity.tabContentLayout.setVisibility(View.GONE);
            activity.tabStrip.setVisibility(View.GONE);
        }

        if (activity.playSourceHelper != null) {
            activity.playSourceHelper.cancel();
        }
        // EpisodeLoadTask reads albumDetail's config, tag and publisher, so it can only start
        // after albumDetail is assigned above.
        activity.playSourceHelper = new EpisodeLoadTask(activity, activity);
        activity.playSourceHelper.start();

        activity.historyRecord.setPlayType(PlayEntry.TYPE_DETAIL);
        if ("nets".equals(activity.albumDetail.getTag())) {
            activity.reportEnter();
        }
    }

    @Override
    public void dataNull(int requestType, String requestHint) {
        // The error view is shown first, then the base class handles the empty result.
        activity.showErrorView();
        super.dataNull(requestType, requestHint);
    }

    @Override
    public void netErr(int requestType, String requestHint) {
        activity.showErrorView();
        super.netErr(requestType, requestHint);
    }

    @Override
    public void netNull() {
        activity.showErrorView();
        super.netNull();
    }

    @Override
    public void onPostExecute(int requestType, LetvResponse data) {
        onDetailLoaded(requestType, (ProgramDetail) data);
    }
}
