/*
 * Opens the video detail screen for the tapped topic item, passing its title, subtitle and channel
 * id along with the topic id.
 */
package com.belviza.infinitemovies.ui.activity;

import android.view.View;
import android.widget.AdapterView;

class TopicItemClickListener implements AdapterView.OnItemClickListener {
    final TopicDetailActivity activity;

    TopicItemClickListener(TopicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // position indexes topicData's video list directly, so the grid must list those videos in
        // the same order.
        String albumName = activity.topicData.getVideos().get(position).getRawTitle();
        String albumImage = activity.topicData.getVideos().get(position).getSubtitle();
        String albumId = activity.topicData.getVideos().get(position).getChannelId();

        VideoDetailActivity.launch(activity, albumName, albumId, albumImage, "", activity.topicId);
    }
}
