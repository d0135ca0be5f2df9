/*
 * Robolectric tests of the live player. Each test reaches it by tapping the first channel in the
 * live list through AppRun and following the started intent. The first test plays the channel's
 * first stream, then fires the VideoView's error listener to walk through the remaining streams,
 * and ends on the error view. The other two change the shadow ConnectivityManager and broadcast
 * CONNECTIVITY_ACTION, then check the toast and the mobile-data dialog. The player is found as the
 * first child of the video position container, so path returns null until a VideoView has been
 * added.
 */
package com.belviza.infinitemovies.ui.activity.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.VideoView;

import com.belviza.infinitemovies.R;
import com.belviza.infinitemovies.model.VideoDetail;
import com.belviza.infinitemovies.ui.activity.AppRun;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/**
 * A tap on a channel in the live list plays its stream once the play service is ready; a
 * stream that fails moves on to the channel's next one.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayActivityLiveTest {

    /** Taps the live list's first channel and opens the player it starts. */
    private static PlayActivityLive tapFirstChannel() throws Exception {
        Fragment list = AppRun.liveList();
        ListView rows = ((PullToRefreshListView) list.getView().findViewById(R.id.id_new_live_listview)).getRefreshableView();
        // Clicks at the header count, which is the first real row, because list positions include
        // header views.
        rows.performItemClick(null, rows.getHeaderViewsCount(), 0);
        return AppRun.follow(shadowOf(list.getActivity()).getNextStartedActivity(), PlayActivityLive.class);
    }

    private static String path(ViewGroup position) {
        return position.getChildCount() == 0 ? null : shadowOf((VideoView) position.getChildAt(0)).getVideoPath();
    }

    @Test
    public void playsTheChannelStreamAndFallsBackToTheNext() throws Exception {
        String base = StubServer.shared();
        PlayActivityLive activity = tapFirstChannel();
        final ViewGroup position = (ViewGroup) activity.findViewById(R.id.play_activity_videoview_position);
        // Polls until the container holds a VideoView with a path, with the wait capped at 10
        // seconds.
        AppRun.runUntil(() -> path(position) != null, 10000);
        assertEquals(base + "/media/live_cctv1.mp4", path(position));

        // each stream of the channel that fails moves on to its next one
        ArrayList<String> streams = ((VideoDetail) activity.getIntent().getSerializableExtra("play_data")).getActorList();
        assertEquals(3, streams.size());
        for (int i = 1; i < streams.size(); i++) {
            // getChildAt(0) is read again on every pass, so the listener fired belongs to
            // whichever VideoView is playing now.
            shadowOf((VideoView) position.getChildAt(0)).getOnErrorListener().onError(null, 1, 0);
            final String next = streams.get(i);
            AppRun.runUntil(() -> next.equals(path(position)), 10000);
            assertEquals(next, path(position));
        }
        // the last stream failing too leaves the error view with its retry button
        shadowOf((VideoView) position.getChildAt(0)).getOnErrorListener().onError(null, 1, 0);
        // Idling the main looper runs the posted work, so the error view's visibility is settled
        // before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.play_activity_video_play_error).getVisibility());
    }

    @Test
    public void losingTheNetworkShowsTheTip() throws Exception {
        StubServer.shared();
        PlayActivityLive activity = tapFirstChannel();
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network means no connection. The broadcast makes the activity re-read it,
        // and the idle below delivers that broadcast.
        shadowOf(cm).setActiveNetworkInfo(null);
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.non_network_tip_del), ShadowToast.getTextOfLatestToast());
    }

    /** Moving to mobile data pauses the stream and asks before playing on. */
    @Test
    public void movingToMobileDataAsksBeforePlayingOn() throws Exception {
        StubServer.shared();
        PlayActivityLive activity = tapFirstChannel();
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A connected TYPE_MOBILE network should raise the data-use prompt. The dialog's message
        // must match the confirm string resource.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog != null && dialog.isShowing());
        assertEquals(activity.getString(R.string.use_traffic_net_playing_tip_confirm), shadowOf(dialog).getMessage().toString());
    }
}
