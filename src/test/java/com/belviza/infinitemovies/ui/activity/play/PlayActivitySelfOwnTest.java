package com.belviza.infinitemovies.ui.activity.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.VideoView;

import com.belviza.infinitemovies.R;
import com.belviza.infinitemovies.database.PlayRecordDao;
import com.belviza.infinitemovies.model.PlayEntry;
import com.belviza.infinitemovies.model.ProgramDetail;
import com.belviza.infinitemovies.model.VideoDetail;
import com.belviza.infinitemovies.model.VideoItem;
import com.belviza.infinitemovies.network.api.MoviesHttpApi;
import com.belviza.infinitemovies.parser.DetailInfoRequest;
import com.belviza.infinitemovies.ui.activity.AppRun;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/**
 * Job 9: from a video's detail the player asks the server for the chosen episode's streams, picks
 * the quality by the code's rules and plays it; next episode and the play record follow.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayActivitySelfOwnTest {

    private static String base;

    @BeforeClass
    public static void startServer() throws Exception {
        base = StubServer.shared();
    }

    /** Album 1001's detail from the server, passed on as the detail screen does, from porder. */
    private static VideoDetail detailPlayData(String porder, String definitions) {
        ProgramDetail detail = (ProgramDetail) MoviesHttpApi
                .loadSimpleDetail(new DetailInfoRequest(), "1001", "").getDataEntity();
        ArrayList<String> porders = new ArrayList<String>();
        for (VideoItem item : detail.getEpisodes()) {
            porders.add(item.getPorder());
            if (definitions != null) {
                item.setPoster(definitions);
            }
        }
        PlayEntry record = new PlayEntry();
        record.setSite(detail.getPublisher());
        record.setPlayType(detail.getKeywords());
        VideoDetail data = new VideoDetail(detail, porder, record, "detailpage");
        data.setTagList(porders);
        return data;
    }

    private static PlayActivitySelfOwn play(VideoDetail data) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayActivitySelfOwn.class);
        intent.putExtra("play_data", data);
        return Robolectric.buildActivity(PlayActivitySelfOwn.class, intent).setup().get();
    }

    private static VideoView player(PlayActivitySelfOwn activity) {
        PlayMediaController controller = activity.mPlayMediaController;
        return controller.mPlayContorl == null ? null : (VideoView) controller.mPlayContorl.getView();
    }

    /** Waits until the player plays a path that starts with expected; returns that path. */
    private static String playing(final PlayActivitySelfOwn activity, final String expected) throws Exception {
        AppRun.runUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                VideoView v = player(activity);
                return v != null && shadowOf(v).getVideoPath() != null
                        && shadowOf(v).getVideoPath().startsWith(expected);
            }
        }, 15000);
        VideoView v = player(activity);
        return v == null ? null : shadowOf(v).getVideoPath();
    }

    @Test
    public void playsTheChosenEpisodeInStandardQuality() throws Exception {
        PlayActivitySelfOwn activity = play(detailPlayData("1", null));
        String path = playing(activity, base + "/media/100101_21.mp4");
        assertNotNull(path);
        assertTrue(path, path.startsWith(base + "/media/100101_21.mp4"));
    }

    @Test
    public void withoutStandardQualityTheSmoothStreamPlays() throws Exception {
        PlayActivitySelfOwn activity = play(detailPlayData("2", "252009,252022"));
        String path = playing(activity, base + "/media/100102_9.mp4");
        assertTrue(path, path.startsWith(base + "/media/100102_9.mp4"));
    }

    @Test
    public void nextEpisodePlaysAndTheRecordIsSaved() throws Exception {
        final PlayActivitySelfOwn activity = play(detailPlayData("2", null));
        playing(activity, base + "/media/100102_21.mp4");
        shadowOf(player(activity)).getOnPreparedListener().onPrepared(null);
        assertTrue(activity.findViewById(R.id.iv_play_next).isEnabled());

        activity.findViewById(R.id.iv_play_next).performClick();
        String path = playing(activity, base + "/media/100103_21.mp4");
        assertTrue(path, path.startsWith(base + "/media/100103_21.mp4"));
        // porder 3 is the album's last episode
        assertFalse(activity.findViewById(R.id.iv_play_next).isEnabled());

        shadowOf(player(activity)).getOnPreparedListener().onPrepared(null);
        activity.findViewById(R.id.iv_self_play_back).performClick();
        final PlayRecordDao dao = new PlayRecordDao(activity);
        AppRun.runUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                PlayEntry saved = dao.findByAid("1001");
                return saved != null && "3".equals(saved.getCid());
            }
        }, 5000);
        PlayEntry saved = dao.findByAid("1001");
        assertNotNull(saved);
        assertEquals("3", saved.getCid());
        assertTrue(activity.isFinishing());
    }
}
