/*
 * Switches the detail screen to the playback source named by videoId. Before running, it shows the
 * loading dialog and closes the clarity popup. In the background it resets paging to the first
 * page, loads that source's episodes and caches them. A result with episodes rewrites albumDetail
 * from the play info and refreshes the adapter, while failures and empty lists dismiss the dialog
 * and show pick_fail.
 */
package com.belviza.infinitemovies.ui.activity;

import android.content.Context;

import com.belviza.infinitemovies.R;
import com.belviza.infinitemovies.config.ImageLoaderManager;
import com.belviza.infinitemovies.model.PlayEntry;
import com.belviza.infinitemovies.model.ProgramDetail;
import com.belviza.infinitemovies.model.SeriesGroup;
import com.belviza.infinitemovies.network.api.MoviesHttpApi;
import com.belviza.infinitemovies.parser.WebsitePageParser;
import com.belviza.infinitemovies.request.AsyncRequestTask;
import com.belviza.infinitemovies.util.UiUtil;
import com.letv.http.bean.LetvResponse;
import com.letv.http.bean.ResponseHolder;

class WebsiteTask extends AsyncRequestTask {
    final VideoDetailActivity activity;
    private String videoId;

    public WebsiteTask(VideoDetailActivity activity, Context context, String videoId) {
        super(context);
        this.activity = activity;
        this.videoId = videoId;
    }

    @Override
    public ResponseHolder<ProgramDetail> doInBackground() {
        // startIndex lives on the activity and EpisodeLoadTask reads the same field, so its next
        // request also starts from 1 unless the value changes in between.
        activity.startIndex = 1;
        ResponseHolder response = MoviesHttpApi.loadWebsitePaging(new WebsitePageParser(videoId, activity.albumDetail),
                videoId,
                activity.albumDetail.getPublisher(), activity.startIndex, activity.maxProgress);
        if (response.getDataType() == ResponseHolder.DataType.DATA_IS_INTEGRITY) {
            SeriesGroup group = ((ProgramDetail) response.getDataEntity())
                    .getPlayInfo();
            if (group.getEpisodes() != null && group.getEpisodes().size() != 0) {
                // The key is publisher plus group subName plus "website", so "p1" with "s2" gives
                // "p1s2website". A null or empty episode list is not cached.
                activity.appConfig.saveCache(activity.albumDetail.getPublisher() + group.getSubName() + "website",
                        group.getEpisodes());
            }
        }
        return response;
    }

    @Override
    public void onPostExecute(int requestType, LetvResponse data) {
        onWebsiteLoaded(requestType, (ProgramDetail) data);
    }

    @Override
    public boolean onPreExecute() {
        activity.loadingDialog.show();
        activity.clarityPopup.dismiss();
        return super.onPreExecute();
    }

    @Override
    public void netErr(int requestType, String requestHint) {
        super.netErr(requestType, requestHint);
        // The loading dialog is dismissed on every failure path.
        activity.loadingDialog.dismiss();
        UiUtil.showToast(R.string.pick_fail);
    }

    @Override
    public void dataNull(int requestType, String requestHint) {
        activity.loadingDialog.dismiss();
        UiUtil.showToast(R.string.pick_fail);
        super.dataNull(requestType, requestHint);
    }

    @Override
    public void netNull() {
        super.netNull();
        activity.loadingDialog.dismiss();
        UiUtil.showToast(R.string.pick_fail);
    }

    public void onWebsiteLoaded(int requestType, ProgramDetail data) {
        activity.albumInfo = data.getConfig();
        activity.popupAdapter.setAlbumInfo(activity.albumInfo);
        SeriesGroup playInfo = data.getPlayInfo();
        activity.loadingDialog.dismiss();
        // With zero episodes, albumInfo and the popup adapter above are already updated, but
        // albumDetail and the views below keep their old values.
        if (playInfo.getEpisodes().size() == 0) {
            UiUtil.showToast(R.string.pick_fail);
        } else {
            activity.sourceName.setText(playInfo.getName());
            ImageLoaderManager.getInstance().displayImage(playInfo.getChannel(), activity.coverImage,
                    activity.imageOptions, activity.imageLoadListener);
            activity.albumDetail.setEpisodes(playInfo.getEpisodes());
            // The first episode's URL becomes the series, which is safe here because the list is
            // non-empty in this branch.
            activity.albumDetail.setSeries(playInfo.getEpisodes().get(0).getUrl());
            // The play-info fields map onto albumDetail under other names: subName goes to tag,
            // pic to trailer, videoType to alias and name to cover.
            activity.albumDetail.setTag(playInfo.getSubName());
            activity.albumDetail.setTrailer(playInfo.getPic());
            activity.albumDetail.setAlias(playInfo.getVideoType());
            activity.albumDetail.setCover(playInfo.getName());
            // detailAdapter is not null-checked here; it is created by the first EpisodeLoadTask
            // result.
            activity.detailAdapter.refreshEpisodes();
            activity.titleText.setOnClickListener((new DetailClickListener(activity)));
            activity.historyRecord.setPlayType(PlayEntry.TYPE_WEBSITE);
            activity.updateDescription();
        }
    }
}
