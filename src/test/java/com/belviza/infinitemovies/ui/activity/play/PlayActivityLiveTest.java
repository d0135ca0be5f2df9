package com.belviza.infinitemovies.ui.activity.play;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import com.belviza.infinitemovies.R;
import com.belviza.infinitemovies.model.VideoDetail;
import com.belviza.infinitemovies.ui.activity.AppRun;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/**
 * Job 6: a live channel's stream plays once the play service is ready; a stream that fails moves
 * on to the channel's next one.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayActivityLiveTest {

    @Test
    public void playsTheChannelStreamAndFallsBackToTheNext() throws Exception {
        String base = StubServer.shared();
        ArrayList<String> streams = new ArrayList<String>();
        streams.add(base + "/media/live_cctv1_hd.mp4");
        streams.add(base + "/media/live_cctv1_sd.mp4");
        // as the live list passes a channel
        VideoDetail channel = new VideoDetail();
        channel.setActorList(streams);
        channel.setCoverUrl("综合频道");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayActivityLive.class);
        intent.putExtra("play_data", channel);
        PlayActivityLive activity = Robolectric.buildActivity(PlayActivityLive.class, intent).setup().get();

        final ViewGroup position = (ViewGroup) activity.findViewById(R.id.play_activity_videoview_position);
        AppRun.runUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return position.getChildCount() > 0
                        && shadowOf((VideoView) position.getChildAt(0)).getVideoPath() != null;
            }
        }, 10000);
        VideoView player = (VideoView) position.getChildAt(0);
        assertEquals(streams.get(0), shadowOf(player).getVideoPath());

        shadowOf(player).getOnErrorListener().onError(null, 1, 0);
        AppRun.runUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return position.getChildCount() > 0 && ((VideoView) position.getChildAt(0)) != null
                        && String.valueOf(shadowOf((VideoView) position.getChildAt(0)).getVideoPath()).endsWith("sd.mp4");
            }
        }, 10000);
        assertEquals(streams.get(1), shadowOf((VideoView) position.getChildAt(0)).getVideoPath());

        // the last stream failing too leaves the error view with its retry button
        shadowOf((VideoView) position.getChildAt(0)).getOnErrorListener().onError(null, 1, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.play_activity_video_play_error).getVisibility());
    }

    @Test
    public void losingTheNetworkShowsTheTip() throws Exception {
        StubServer.shared();
        VideoDetail channel = new VideoDetail();
        channel.setActorList(new ArrayList<String>());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayActivityLive.class);
        intent.putExtra("play_data", channel);
        PlayActivityLive activity = Robolectric.buildActivity(PlayActivityLive.class, intent).setup().get();

        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.non_network_tip_del), ShadowToast.getTextOfLatestToast());
    }
}
