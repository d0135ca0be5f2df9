/*
 * Opens the video detail screen for the tapped channel grid item.
 */
package com.belviza.infinitemovies.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import com.belviza.infinitemovies.util.LogUtil;

class ChannelGridItemClickListener implements AdapterView.OnItemClickListener {

    final ChannelDetailActivity activity;

    ChannelGridItemClickListener(ChannelDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        LogUtil.info("channelGrid", "click position " + position);
        // Positions index channelModel's list directly. The value passed as aid is the item's
        // getLastTime().
        String aid = activity.channelModel.getEpisodes().get(position)
                .getLastTime();
        String picSrc = activity.channelModel.getEpisodes().get(position).getPic();
        String itemId = activity.channelModel.getEpisodes().get(position).getId();
        // The channel name comes from the activity rather than the item, and the last argument is
        // always an empty string.
        VideoDetailActivity.launch(activity, aid, activity.channelName, picSrc, itemId,"");
    }

}
