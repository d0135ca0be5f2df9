package com.belviza.infinitemovies.ui.activity.play;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.Fragment;
import android.widget.LinearLayout;

import com.belviza.infinitemovies.R;
import com.belviza.infinitemovies.ui.activity.AppRun;
import com.belviza.infinitemovies.ui.activity.MainActivity;
import com.belviza.infinitemovies.ui.activity.VideoDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import stubserver.StubServer;

/**
 * Playback on a site whose episodes have no mid: the player asks the server for the episode page's
 * stream rules and plays the stream of the rule that comes first by priority.
 */
@RunWith(RobolectricTestRunner.class)
public class OutSitePlayTest {

    @After
    public void stopServer() {
        StubServer.stop();
    }

    @Test
    public void outSiteEpisodePlaysThroughTheStreamRules() throws Exception {
        final String base = StubServer.shared();
        // on wifi the detail's play entry plays at once
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        MainActivity main = AppRun.startMain();
        final Fragment home = AppRun.tab(main, 0);
        AppRun.runUntil(() -> ((LinearLayout) home.getView().findViewById(R.id.banner_container)).getChildCount() == 7, 20000);
        // banner 3: album 3002, whose only site has episodes without a mid
        AppRun.clickBanner(home, 3);
        final VideoDetailActivity detail = AppRun.follow(shadowOf(main).getNextStartedActivity(), VideoDetailActivity.class);
        AppRun.runUntil(() -> detail.getAlbumDetail() != null && !detail.getAlbumDetail().getEpisodes().isEmpty(), 20000);
        detail.findViewById(R.id.tv_album_title).performClick();
        final PlayActivitySelfOwn play = AppRun.follow(shadowOf(detail).getNextStartedActivity(), PlayActivitySelfOwn.class);
        // the ANDROID/HIGH rule (eid 21) comes before the IOS/NORMAL one (eid 9)
        String expected = base + "/media/300201_21.mp4";
        AppRun.runUntil(() -> expected.equals(AppRun.videoPath(play)), 20000);
        assertEquals(expected, AppRun.videoPath(play));
    }
}
