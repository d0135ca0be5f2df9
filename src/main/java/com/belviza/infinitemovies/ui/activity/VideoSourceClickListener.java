/*
 * Handles the clarity tabs in the panel that the download click opens for letv albums. A known tab
 * stores its clarity code and hides the panel. Then the album's first video is queued, or sent to
 * the mobile data prompt when on mobile data with 3G downloading off.
 */
package com.belviza.infinitemovies.ui.activity;

import android.view.View;

import com.belviza.infinitemovies.R;
import com.belviza.infinitemovies.model.VideoItem;
import com.belviza.infinitemovies.util.NetworkUtils;

class VideoSourceClickListener implements View.OnClickListener {
    final VideoDetailActivity activity;

    VideoSourceClickListener(VideoDetailActivity videoDetailActivity) {
        this.activity = videoDetailActivity;
    }

    @Override
    public void onClick(View view) {
        // The three tab ids map to fixed clarity codes; any other id leaves currentClarity and the
        // panel unchanged.
        switch (view.getId()) {
            case R.id.ll_tabs_tv_first:
                activity.currentClarity = "252009";
                activity.extraLayout.setVisibility(View.GONE);
                break;
            case R.id.ll_tabs_tv_second:
                activity.currentClarity = "252021";
                activity.extraLayout.setVisibility(View.GONE);
                break;
            case R.id.ll_tabs_tv_third:
                activity.currentClarity = "252022";
                activity.extraLayout.setVisibility(View.GONE);
                break;
            default:
                break;
        }
        // The first video is queued whatever view was clicked. The add time passed is addTime
        // from the download click; currentClarity is only stored.
        VideoItem videoItem = activity.albumDetail.getVideoList().get(0);
        // The same check as in VideoDownloadClickListener: on mobile data with 3G downloading off
        // the user is prompted, otherwise the job is queued.
        if (NetworkUtils
                .getNetworkTypeCode(activity) == NetworkUtils.NETWORK_MOBILE
                && !activity.isDownloadOn3G()) {
            activity.showDownloadConfirm(
                    0,
                    null,
                    activity.albumDetail.getTitle(),
                    videoItem,
                    activity.albumDetail.getSite(),
                    activity.addTime);
        } else {
            activity.addToDownloadQueue(
                    0,
                    null,
                    activity.albumDetail.getTitle(),
                    videoItem,
                    activity.albumDetail.getSite(),
                    activity.addTime);
            // Only the direct path marks episode 0 as clicked here.
            activity.notifyEpisodeClicked(0);
        }
    }

}
