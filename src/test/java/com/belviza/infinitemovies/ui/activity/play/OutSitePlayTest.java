package com.belviza.infinitemovies.ui.activity.play;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.util.Base64;
import android.widget.LinearLayout;

import com.belviza.infinitemovies.R;
import com.belviza.infinitemovies.ui.activity.AppRun;
import com.belviza.infinitemovies.ui.activity.MainActivity;
import com.belviza.infinitemovies.ui.activity.VideoDetailActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPausedLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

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

    /**
     * On wifi, from the home tab's banner 3 (album 3002, whose only site has episodes without a
     * mid), taps the detail's play entry, which plays at once; returns the player.
     */
    private static PlayActivitySelfOwn playOutSiteAlbum() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        MainActivity main = AppRun.startMain();
        final Fragment home = AppRun.tab(main, 0);
        AppRun.runUntil(() -> ((LinearLayout) home.getView().findViewById(R.id.banner_container)).getChildCount() == 7, 20000);
        AppRun.clickBanner(home, 3);
        final VideoDetailActivity detail = AppRun.follow(shadowOf(main).getNextStartedActivity(), VideoDetailActivity.class);
        AppRun.runUntil(() -> detail.getAlbumDetail() != null && !detail.getAlbumDetail().getEpisodes().isEmpty(), 20000);
        detail.findViewById(R.id.tv_album_title).performClick();
        return AppRun.follow(shadowOf(detail).getNextStartedActivity(), PlayActivitySelfOwn.class);
    }

    @Test
    public void outSiteEpisodePlaysThroughTheStreamRules() throws Exception {
        final String base = StubServer.shared();
        final PlayActivitySelfOwn play = playOutSiteAlbum();
        // the ANDROID/HIGH rule (eid 21) comes before the IOS/NORMAL one (eid 9)
        String expected = base + "/media/300201_21.mp4";
        AppRun.runUntil(() -> expected.equals(AppRun.videoPath(play)), 20000);
        assertEquals(expected, AppRun.videoPath(play));
    }

    /**
     * A stream rule that asks for a sniff, with two API pages and two stream URLs: each pair of API
     * answer and stream URL goes to the sniff page once.
     */
    @Test
    public void outSiteSniffHandsThePageEveryApiAndStreamPair() throws Exception {
        JSONObject catalogue = AppRun.catalogue();
        JSONObject rule = catalogue.getJSONObject("sites").getJSONObject("other").getJSONArray("streamrule").getJSONObject(0);
        rule.put("api_list", new JSONArray().put("{base}page/api1").put("{base}page/api2"));
        rule.put("stream_list", new JSONArray().put("{base}media/300201_21.mp4").put("{base}media/300201_9.mp4"));
        rule.put("rule", new JSONObject().put("ts", "<h1>").put("te", "</h1>"));
        final String base = AppRun.serve(catalogue);
        final PlayActivitySelfOwn play = playOutSiteAlbum();
        PlayMediaController controller = play.mPlayMediaController;

        // the main looper runs one message at a time, so each call that reaches the page is seen (each
        // call loads a new string, even when its text repeats)
        ShadowPausedLooper looper = (ShadowPausedLooper) shadowOf(Looper.getMainLooper());
        List<String> sent = new ArrayList<String>();
        String last = null;
        long end = System.currentTimeMillis() + 20000;
        while (sent.size() < 4 && System.currentTimeMillis() < end) {
            if (looper.isIdle()) {
                Thread.sleep(20);
                if (looper.isIdle() && looper.getNextScheduledTaskTime().isZero()) {
                    continue;
                }
            }
            looper.runOneTask();
            String call = shadowOf(controller.mWebView).getLastLoadedUrl();
            if (call != null && call != last && call.startsWith("javascript:startSniff(")) {
                JSONObject param = new JSONObject(call.substring("javascript:startSniff(".length(), call.length() - 1));
                String api = new String(Base64.decode(param.getString("apiContent"), Base64.DEFAULT), "UTF-8");
                String stream = new String(Base64.decode(param.getString("uStream"), Base64.DEFAULT), "UTF-8");
                sent.add(api.substring(api.indexOf("<h1>") + 4, api.indexOf("</h1>")) + " " + stream);
            }
            last = call;
        }
        assertEquals(Arrays.asList("api1 " + base + "/media/300201_21.mp4", "api1 " + base + "/media/300201_9.mp4",
                "api2 " + base + "/media/300201_21.mp4", "api2 " + base + "/media/300201_9.mp4"), sent);
    }
}
