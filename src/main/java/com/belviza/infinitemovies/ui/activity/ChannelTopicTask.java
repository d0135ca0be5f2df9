/*
 * Background request that fetches the filter groups for the activity's channel, stores them on
 * ChannelDetailActivity, builds the filter popup and computes its height offset. On a network
 * error it puts a ChannelTopicRetryListener on the filter button in place of whatever listener was
 * set before.
 */
package com.belviza.infinitemovies.ui.activity;

import android.content.Context;

import com.belviza.infinitemovies.model.StreamGroups;
import com.belviza.infinitemovies.network.api.MoviesHttpApi;
import com.belviza.infinitemovies.parser.FilterListParser;
import com.belviza.infinitemovies.request.AsyncRequestTask;
import com.belviza.infinitemovies.util.UiUtil;

class ChannelTopicTask extends AsyncRequestTask {
    final ChannelDetailActivity activity;

    public ChannelTopicTask(ChannelDetailActivity channelActivity, Context context) {
        super(context);
        activity = channelActivity;
    }

    /**
     * The groups are stored before buildSiftPopup runs and before the offset is computed from
     * them: three groups give 3 × dpToPixels(44), the pixel size of 132 dp.
     */
    public void onTopicLoaded(int statusCode, StreamGroups groups) {
        activity.filterGroups = groups;
        activity.buildSiftPopup(activity.subView);
        activity.popupOffset = activity.filterGroups.getCount()
                * UiUtil.dpToPixels(44);
    }

    @Override
    public com.letv.http.bean.ResponseHolder<StreamGroups> doInBackground() {
        return MoviesHttpApi.loadSubcategory(new FilterListParser(),
                activity.channelName);
    }

    @Override
    public void netErr(int statusCode, String errMsg) {
        super.netErr(statusCode, errMsg);
        activity.btnSift
                .setOnClickListener(new ChannelTopicRetryListener(this));
    }

    @Override
    public void netNull() {
        super.netNull();
    }

    @Override
    public void onPostExecute(int statusCode, com.letv.http.bean.LetvResponse result) {
        onTopicLoaded(statusCode, (StreamGroups) result);
    }
}
