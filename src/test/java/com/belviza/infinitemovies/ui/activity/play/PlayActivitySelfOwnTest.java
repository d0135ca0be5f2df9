package com.belviza.infinitemovies.ui.activity.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.VideoView;

import com.belviza.infinitemovies.R;
import com.belviza.infinitemovies.database.PlayRecordDao;
import com.belviza.infinitemovies.ui.activity.AppRun;
import com.belviza.infinitemovies.ui.activity.ChannelDetailActivity;
import com.belviza.infinitemovies.ui.activity.MainActivity;
import com.belviza.infinitemovies.ui.activity.PlayHistoryActivity;
import com.belviza.infinitemovies.ui.activity.VideoDetailActivity;
import com.belviza.infinitemovies.ui.fragment.EpisodeFragment;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/**
 * Playback as a user reaches it: a tap on an episode in the detail screen's episode list plays that
 * episode's stream, next plays the following one, the play record is saved, and a tap on the
 * record in the play history plays it again.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayActivitySelfOwnTest {

    private String base;

    @Before
    public void startServer() throws Exception {
        base = StubServer.shared();
    }

    @After
    public void stopServer() {
        StubServer.stop();
    }

    private static VideoView player(PlayActivitySelfOwn activity) {
        PlayMediaController controller = activity.mPlayMediaController;
        return controller.mPlayContorl == null ? null : (VideoView) controller.mPlayContorl.getView();
    }

    /** Waits until the player plays a path that starts with expected; returns the path played. */
    private static String playing(final PlayActivitySelfOwn activity, final String expected) throws Exception {
        AppRun.runUntil(() -> player(activity) != null && String.valueOf(shadowOf(player(activity)).getVideoPath())
                .startsWith(expected), 15000);
        return player(activity) == null ? null : shadowOf(player(activity)).getVideoPath();
    }

    private static List<Fragment> fragments(VideoDetailActivity detail) {
        List<Fragment> all = detail.getSupportFragmentManager().getFragments();
        return all == null ? new ArrayList<Fragment>() : all;
    }

    /** Taps episode pos in the detail screen's episode grid or list and opens the player it starts. */
    private static PlayActivitySelfOwn tapEpisode(final VideoDetailActivity detail, int pos) throws Exception {
        final EpisodeFragment[] episodes = new EpisodeFragment[1];
        assertTrue(AppRun.runUntil(() -> {
            for (Fragment f : fragments(detail)) {
                if (f instanceof EpisodeFragment && f.getView() != null) {
                    episodes[0] = (EpisodeFragment) f;
                }
            }
            return episodes[0] != null && (episodes[0].adapter != null || episodes[0].listAdapter != null);
        }, 20000));
        View view = episodes[0].getView();
        AbsListView list = (AbsListView) (episodes[0].adapter != null ? view.findViewById(R.id.episode_grid)
                : view.findViewById(R.id.episode_list));
        list.performItemClick(list.getAdapter().getView(pos, null, list), pos, pos);
        // on a mobile network the user confirms playing
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(detail).getNextStartedActivity();
        assertEquals(PlayActivitySelfOwn.class.getName(), started.getComponent().getClassName());
        return AppRun.follow(started, PlayActivitySelfOwn.class);
    }

    /** Opens the play history from the main screen's menu and taps its first record. */
    private static PlayActivitySelfOwn replayTheLastRecord(MainActivity main) throws Exception {
        main.onOptionsItemSelected(new RoboMenuItem(R.id.action_history));
        final PlayHistoryActivity history = AppRun.follow(shadowOf(main).getNextStartedActivity(), PlayHistoryActivity.class);
        ListView records = (ListView) history.findViewById(R.id.listview_play_history);
        assertTrue(AppRun.runUntil(() -> records.getAdapter() != null && records.getAdapter().getCount() > 0, 5000));
        records.performItemClick(null, 0, 0);
        final Intent[] again = new Intent[1];
        assertTrue(AppRun.runUntil(() -> (again[0] = shadowOf(history).getNextStartedActivity()) != null, 20000));
        return AppRun.follow(again[0], PlayActivitySelfOwn.class);
    }

    @Test
    public void episodeTwoPlaysThenNextThenAgainFromTheHistory() throws Exception {
        MainActivity main = AppRun.launchMain();
        final View banner = AppRun.tab(main, 0).getView().findViewById(R.id.vp_ad);
        // the banner's second item is the album of 3 episodes
        assertTrue(AppRun.runUntil(() -> banner.findViewWithTag(1) != null, 20000));
        banner.findViewWithTag(1).performClick();
        VideoDetailActivity detail = AppRun.follow(shadowOf(main).getNextStartedActivity(), VideoDetailActivity.class);

        PlayActivitySelfOwn activity = tapEpisode(detail, 1);
        String path = playing(activity, base + "/media/100102_21.mp4");
        assertTrue(path, path.startsWith(base + "/media/100102_21.mp4"));
        shadowOf(player(activity)).getOnPreparedListener().onPrepared(null);
        assertTrue(activity.findViewById(R.id.iv_play_next).isEnabled());

        activity.findViewById(R.id.iv_play_next).performClick();
        path = playing(activity, base + "/media/100103_21.mp4");
        assertTrue(path, path.startsWith(base + "/media/100103_21.mp4"));
        // episode 3 is the album's last
        assertFalse(activity.findViewById(R.id.iv_play_next).isEnabled());
        shadowOf(player(activity)).getOnPreparedListener().onPrepared(null);
        activity.findViewById(R.id.iv_self_play_back).performClick();
        assertTrue(activity.isFinishing());
        final PlayRecordDao dao = new PlayRecordDao(activity);
        assertTrue(AppRun.runUntil(() -> dao.findByAid("1001") != null && "3".equals(dao.findByAid("1001").getCid()), 5000));

        PlayActivitySelfOwn replay = replayTheLastRecord(main);
        path = playing(replay, base + "/media/100103_21.mp4");
        assertTrue(path, path.startsWith(base + "/media/100103_21.mp4"));
        // the replay is titled with the album's name
        String title = ((TextView) replay.findViewById(R.id.tv_play_title)).getText().toString();
        assertTrue(title, title.startsWith("长河故事"));
    }

    /**
     * An album of 101 episodes: its last episode, played again from the history, loads only the
     * episode page that holds it; a change of quality then plays that episode in the new quality.
     */
    @Test
    public void qualityChangeKeepsTheEpisodeReplayedFromTheHistory() throws Exception {
        JSONObject catalogue = AppRun.catalogue();
        catalogue.getJSONArray("albums").getJSONObject(0).put("episodes", "101").put("nowepisodes", "101");
        base = AppRun.serve(catalogue);
        MainActivity main = AppRun.launchMain();
        final View banner = AppRun.tab(main, 0).getView().findViewById(R.id.vp_ad);
        assertTrue(AppRun.runUntil(() -> banner.findViewWithTag(1) != null, 20000));
        banner.findViewWithTag(1).performClick();
        final VideoDetailActivity detail = AppRun.follow(shadowOf(main).getNextStartedActivity(), VideoDetailActivity.class);
        // the detail loads 100 episodes; a pull from the end of its episode page loads the last one
        final PullToRefreshScrollView pull = (PullToRefreshScrollView) detail.findViewById(R.id.detail_activity_ptr_scrollview);
        assertTrue(AppRun.runUntil(() -> detail.getAlbumDetail() != null && detail.getAlbumDetail().getEpisodes().size() == 100
                && pull.isShown(), 20000));
        ScrollView page = pull.getRefreshableView();
        page.scrollTo(0, page.getChildAt(0).getHeight());
        AppRun.dragUp(pull);
        assertTrue(AppRun.runUntil(() -> detail.getAlbumDetail().getEpisodes().size() == 101, 20000));
        PlayActivitySelfOwn activity = tapEpisode(detail, 100);
        playing(activity, base + "/media/1001101_21.mp4");
        shadowOf(player(activity)).getOnPreparedListener().onPrepared(null);
        activity.findViewById(R.id.iv_self_play_back).performClick();

        PlayActivitySelfOwn replay = replayTheLastRecord(main);
        playing(replay, base + "/media/1001101_21.mp4");
        shadowOf(player(replay)).getOnPreparedListener().onPrepared(null);

        replay.findViewById(R.id.clarity_select).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow qualities = replay.mPlayMediaController.mClarityPopupWindow.getPopupWindow();
        assertTrue(qualities.isShowing());
        qualities.getContentView().findViewById(R.id.definition_first_option).performClick();
        String path = playing(replay, base + "/media/1001101_22.mp4");
        assertTrue(path, path.startsWith(base + "/media/1001101_22.mp4"));
    }

    /**
     * A stream that fails after playing for a few seconds is played again, at most three times; the
     * fourth failure opens the web player.
     */
    @Test
    public void aStreamThatKeepsFailingMidPlayEndsInTheWebPlayer() throws Exception {
        MainActivity main = AppRun.launchMain();
        final View banner = AppRun.tab(main, 0).getView().findViewById(R.id.vp_ad);
        assertTrue(AppRun.runUntil(() -> banner.findViewWithTag(1) != null, 20000));
        banner.findViewWithTag(1).performClick();
        VideoDetailActivity detail = AppRun.follow(shadowOf(main).getNextStartedActivity(), VideoDetailActivity.class);
        final PlayActivitySelfOwn activity = tapEpisode(detail, 1);
        playing(activity, base + "/media/100102_21.mp4");
        for (int failure = 1; failure <= 4; failure++) {
            final VideoView failing = player(activity);
            shadowOf(failing).getOnPreparedListener().onPrepared(null);
            failing.seekTo(5000);
            shadowOf(failing).getOnErrorListener().onError(null, 1, 0);
            if (failure <= 3) {
                assertTrue(AppRun.runUntil(() -> player(activity) != null && player(activity) != failing
                        && shadowOf(player(activity)).getVideoPath() != null, 15000));
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayActivityFroWebView.class.getName(), web.getComponent().getClassName());
    }

    /** An album whose episodes show as a list, reached through its channel: the tapped episode plays. */
    @Test
    public void episodeFromTheListPlays() throws Exception {
        MainActivity main = AppRun.launchMain();
        final ListView channels = (ListView) AppRun.tab(main, 1).getView().findViewById(R.id.listview_channel);
        assertTrue(AppRun.runUntil(() -> channels.getAdapter() != null && channels.getAdapter().getCount() == 4, 20000));
        // the fourth channel, variety shows, holds one album of 2 episodes
        channels.performItemClick(channels.getAdapter().getView(3, null, channels), 3, 3);
        ChannelDetailActivity channel = AppRun.follow(shadowOf(main).getNextStartedActivity(), ChannelDetailActivity.class);
        final GridView albums = ((PullToRefreshGridView) channel.findViewById(R.id.GridView01)).getRefreshableView();
        assertTrue(AppRun.runUntil(() -> albums.getAdapter() != null && albums.getAdapter().getCount() == 1, 20000));
        albums.performItemClick(albums.getAdapter().getView(0, null, albums), 0, 0);
        VideoDetailActivity detail = AppRun.follow(shadowOf(channel).getNextStartedActivity(), VideoDetailActivity.class);
        PlayActivitySelfOwn activity = tapEpisode(detail, 1);
        // its first site is the cloud disk, whose stream the player takes in the quality it finds
        String path = playing(activity, base + "/media/400102_");
        assertTrue(path, path.startsWith(base + "/media/400102_"));
    }
}
