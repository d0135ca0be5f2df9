/*
 * Turns a received push into the PendingIntent that its notification opens. create picks a builder
 * from the string returned by getActors, and each builder copies fields of the push into a Bundle
 * under the keys its target activity reads. Most builders go through buildActivityIntent, so the
 * opened screen gets its declared parent stack behind it. createPushExtras supplies the flag that
 * PushTracker.reportPushClick later reads and clears.
 */
package com.belviza.infinitemovies.push;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.TaskStackBuilder;

import com.belviza.infinitemovies.model.ChannelData;
import com.belviza.infinitemovies.model.StreamConfig;
import com.belviza.infinitemovies.model.VideoDetail;
import com.belviza.infinitemovies.model.VideoMeta;
import com.belviza.infinitemovies.ui.activity.MainActivity;
import com.belviza.infinitemovies.ui.activity.SpreadActivity;
import com.belviza.infinitemovies.ui.activity.TopicDetailActivity;
import com.belviza.infinitemovies.ui.activity.VideoDetailActivity;
import com.belviza.infinitemovies.ui.activity.play.PlayActivityFroWebView;
import com.belviza.infinitemovies.ui.activity.play.PlayActivityLive;

/**
 * 根据推送数据，创建 PendingIntent，用于跳转
 */
public class PushIntentFactory {

    /**
     * Types "1" to "5" pick a dedicated screen, and anything else, such as "7" or an empty string,
     * opens MainActivity. For example, "3" yields a web page intent whose url comes from getYear.
     */
    public static PendingIntent create(Context context, VideoMeta pushBean) {
        // 1专辑详情，2专题, 3网页, 4活动页, 5直播流，其他进入首页
        String type = pushBean.getActors();
        if (type.equalsIgnoreCase("1")) {
            return createVideoIntent(context, pushBean);
        } else if (type.equalsIgnoreCase("2")) {
            return createTopicIntent(context, pushBean);
        } else if (type.equalsIgnoreCase("3")) {
            return createWebIntent(context, pushBean);
        } else if (type.equalsIgnoreCase("4")) {
            return createSpreadIntent(context, pushBean);
        } else if (type.equalsIgnoreCase("5")) {
            return createLiveIntent(context, pushBean);
        }
        return createMainIntent(context, pushBean);
    }

    private static PendingIntent buildActivityIntent(Context context,
            Class<?> activityClz, Bundle extras) {
        // Builds a back stack from the parent activities declared for activityClz, so pressing
        // back from the opened screen returns into the app instead of leaving it.
        TaskStackBuilder taskBuilder = TaskStackBuilder.create(context);
        Intent intent = new Intent(context, activityClz);
        intent.putExtras(extras);
        taskBuilder.addParentStack(activityClz);
        taskBuilder.addNextIntent(intent);
        // Every builder here uses request code 0 with FLAG_CANCEL_CURRENT, so an existing
        // PendingIntent for an equal intent is cancelled and replaced, and the newest extras win.
        return taskBuilder.getPendingIntent(0, PendingIntent.FLAG_CANCEL_CURRENT);
    }

    private static Bundle createPushExtras() {
        Bundle extras = new Bundle();
        extras.putBoolean("from_push_notification", true);
        return extras;
    }

    private static PendingIntent createMainIntent(Context context, VideoMeta pushBean) {
        // Builds a plain activity PendingIntent with no parent stack.
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtras(createPushExtras());
        return PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
    }

    private static PendingIntent createWebIntent(Context context, VideoMeta pushBean) {
        Bundle extras = createPushExtras();
        extras.putString("url", pushBean.getYear());
        extras.putString("title", pushBean.getCover());
        return buildActivityIntent(context, PlayActivityFroWebView.class, extras);
    }

    private static PendingIntent createTopicIntent(Context context, VideoMeta pushBean) {
        Bundle extras = createPushExtras();
        // getYear and getCover fill different ChannelData fields per target: the topic builder
        // uses them as description and id, the album builder as sort and id.
        ChannelData themeInfo = new ChannelData();
        themeInfo.setChannelDesc(pushBean.getYear());
        themeInfo.setChannelId(pushBean.getCover());
        extras.putSerializable("theme_data", themeInfo);
        return buildActivityIntent(context, TopicDetailActivity.class, extras);
    }

    private static PendingIntent createVideoIntent(Context context, VideoMeta pushBean) {
        Bundle extras = createPushExtras();
        ChannelData channelPlayInfo = new ChannelData();
        channelPlayInfo.setChannelSort(pushBean.getYear());
        channelPlayInfo.setChannelId(pushBean.getCover());
        extras.putSerializable("album_data", channelPlayInfo);
        return buildActivityIntent(context, VideoDetailActivity.class, extras);
    }

    private static PendingIntent createSpreadIntent(Context context, VideoMeta pushBean) {
        Bundle extras = createPushExtras();
        StreamConfig lottery = new StreamConfig();
        lottery.setName(pushBean.getYear());
        // The rank is fixed at 98 for every spread push; only the name comes from the push.
        lottery.setRank(98);
        extras.putSerializable("lottery", lottery);
        return buildActivityIntent(context, SpreadActivity.class, extras);
    }

    private static PendingIntent createLiveIntent(Context context, VideoMeta pushBean) {
        // The extras hold only the play_data entry, built from getCover and getPlayUrls.
        Bundle extras = new Bundle();
        VideoDetail video = new VideoDetail();
        video.setCoverUrl(pushBean.getCover());
        video.setActorList(pushBean.getPlayUrls());
        extras.putSerializable("play_data", video);
        return buildActivityIntent(context, PlayActivityLive.class, extras);
    }
}
