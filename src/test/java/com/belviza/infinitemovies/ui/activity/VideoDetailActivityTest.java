/*
 * Robolectric test of the video detail screen against the local server. open passes a ChannelData
 * with the album id in its channel sort and the name in its channel id, and find picks attached
 * fragments out of the support fragment manager by class. The single test walks one album through
 * loading, source switching, queuing downloads, favourites, sharing and opening a related album,
 * in that order. The order matters because the download steps read the albumDetail that the source
 * switch has just changed. Each wait polls with AppRun.runUntil, because the screen fills in from
 * asynchronous requests.
 */
package com.belviza.infinitemovies.ui.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.belviza.infinitemovies.R;
import com.belviza.infinitemovies.application.MoviesApplication;
import com.belviza.infinitemovies.download.DownloadDaoImpl;
import com.belviza.infinitemovies.download.DownloadEntity;
import com.belviza.infinitemovies.download.DownloadJob;
import com.belviza.infinitemovies.download.DownloadManager;
import com.belviza.infinitemovies.database.FavoriteDao;
import com.belviza.infinitemovies.model.ChannelData;
import com.belviza.infinitemovies.model.SourceLink;
import com.belviza.infinitemovies.ui.fragment.AlbumGridFragment;
import com.belviza.infinitemovies.ui.fragment.EpisodeFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A video's detail from the stand-in server: summary, episodes by source, related videos, favourite on and off. */
@RunWith(RobolectricTestRunner.class)
public class VideoDetailActivityTest {

    @After
    public void stopServer() {
        StubServer.stop();
    }

    static VideoDetailActivity open(String aid, String name) {
        ChannelData info = new ChannelData();
        info.setChannelSort(aid);
        info.setChannelId(name);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoDetailActivity.class);
        intent.putExtra("album_data", info);
        return Robolectric.buildActivity(VideoDetailActivity.class, intent).setup().get();
    }

    /**
     * Returns the first fragment of the given class, or null while none is attached. Callers poll
     * it inside runUntil rather than asserting on it at once.
     */
    private static <T extends Fragment> T find(VideoDetailActivity detail, Class<T> type) {
        for (Fragment f : detail.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    @Test
    public void detailShowsSummaryEpisodesRelatedAndFavourite() throws Exception {
        StubServer.shared();
        final VideoDetailActivity detail = open("1001", "长河故事");
        // A detail adapter plus a visible scroll view mark the end of the first load. The text
        // checks below hold only after it.
        assertTrue(AppRun.runUntil(() -> detail.detailAdapter != null
                && detail.scrollView.getVisibility() == View.VISIBLE, 20000));
        assertEquals("主演：李青,王白", ((TextView) detail.findViewById(R.id.tv_actor)).getText().toString());
        assertEquals("河边小镇上三代人的故事。", ((TextView) detail.findViewById(R.id.tv_description)).getText().toString());
        // a score of 8.6 shows as "8" and ".6"
        assertEquals("8", ((TextView) detail.findViewById(R.id.tv_score_integer)).getText().toString());
        assertEquals(".6", ((TextView) detail.findViewById(R.id.tv_score_decimal)).getText().toString());
        assertEquals(3, detail.detailAdapter.getCount());
        assertEquals(2, detail.albumInfo.getGroups().size());
        // The episode fragment fills separately from the summary, so it gets its own wait until
        // its adapter holds three episodes.
        assertTrue(AppRun.runUntil(() -> find(detail, EpisodeFragment.class) != null
                && find(detail, EpisodeFragment.class).adapter != null
                && find(detail, EpisodeFragment.class).adapter.getCount() == 3, 20000));
        // Here the related grid is only checked for an adapter. The click on its first cell comes
        // at the end of the test.
        assertTrue(AppRun.runUntil(() -> find(detail, AlbumGridFragment.class) != null
                && find(detail, AlbumGridFragment.class).getView() != null
                && ((GridView) find(detail, AlbumGridFragment.class).getView().findViewById(R.id.album_grid)).getAdapter() != null, 20000));

        // the source popup switches the episodes to the second site
        assertEquals("乐视", ((TextView) detail.findViewById(R.id.source_name)).getText().toString());
        ((android.widget.ListView) detail.clarityPopup.getContentView()).performItemClick(null, 1, 1);
        // Waits for both the label and albumDetail's tag to change, so the assertions after it
        // read the switched data and not the first site's.
        assertTrue(AppRun.runUntil(() -> "网盘".equals(((TextView) detail.findViewById(R.id.source_name)).getText().toString())
                && "nets".equals(detail.albumDetail.getTag()), 20000));
        // the switch moves the site too, and keeps the site's episode count for the download screen's pull-up
        assertEquals("nets", detail.albumDetail.getSite());
        assertEquals("3", detail.albumDetail.getTrailer());
        // two episodes queued from here are two jobs, and the album then counts as downloaded
        DownloadManager manager = MoviesApplication.getInstance().getDownloadManager();
        // Queues episodes 0 and 1 of the switched source. The loop index goes in both as the first
        // and as the last argument.
        for (int i = 0; i < 2; i++) {
            detail.addToDownloadQueue(i, null, detail.albumDetail.getTitle(), detail.albumDetail.getVideoList().get(i),
                    detail.albumDetail.getSite(), i);
        }
        // Robolectric records started services without running them, so this loop hands each
        // recorded download_entity to the provider by hand. Intents without that extra give a null
        // entity and are skipped.
        manager.download();
        for (Intent started; (started = shadowOf(detail.getApplication()).getNextStartedService()) != null; ) {
            DownloadEntity e = (DownloadEntity) started.getSerializableExtra("download_entity");
            assertTrue(e == null || manager.getProvider().queueDownload(new DownloadJob(e, e.getPath())));
        }
        // Jobs are looked up by the album title used when queuing them. The rows are then removed,
        // so the download table ends the step empty.
        assertEquals(2, new DownloadDaoImpl().getDownloadJobsByMid(detail.albumDetail.getTitle()).size());
        for (DownloadJob job : new DownloadDaoImpl().getAllDownloadJobs()) {
            new DownloadDaoImpl().remove(job);
        }

        // Adding and removing the favourite are both awaited through exists, because the stored
        // row appears and disappears after the click returns.
        final FavoriteDao favorites = new FavoriteDao(detail);
        View favorite = detail.findViewById(R.id.iv_favorite);
        favorite.performClick();
        assertTrue(favorite.isSelected());
        assertTrue(AppRun.runUntil(() -> favorites.exists("1001"), 5000));
        // a finished album ("isend" 1) of 3 episodes is kept as "3集全"
        assertEquals("3集全", favorites.findByAid("1001").getTitle());
        favorite.performClick();
        assertTrue(!favorite.isSelected());
        assertTrue(AppRun.runUntil(() -> !favorites.exists("1001"), 5000));

        // Weibo share: the album's share link from the server, its name in 《》 once
        detail.shareLayout.performClick();
        detail.sharePopup.getContentView().findViewById(R.id.share_weibo).performClick();
        // The share screen receives a SourceLink whose host field holds the album's page link and
        // whose url field holds the message text.
        SourceLink shared = (SourceLink) shadowOf(detail).getNextStartedActivity()
                .getSerializableExtra(WeiboShareActivity.EXTRA_SHARE_CONTENT);
        // shared() returns the running server's base address here, so the expected link follows
        // whatever port the server took.
        assertEquals(StubServer.shared() + "/page/1001", shared.getHost());
        assertEquals("我正在看《长河故事》，快来一起看吧！", shared.getUrl());

        // a related album opens its own detail
        GridView related = (GridView) find(detail, AlbumGridFragment.class).getView().findViewById(R.id.album_grid);
        // Position 0 of the related grid is album 1002. follow turns the recorded intent into a
        // running activity, whose own load is then awaited.
        related.performItemClick(null, 0, 0);
        final VideoDetailActivity next = AppRun.follow(shadowOf(detail).getNextStartedActivity(), VideoDetailActivity.class);
        assertTrue(AppRun.runUntil(() -> next.albumDetail != null, 20000));
        // The new screen keeps its album id in albumDetail's publisher field, and its action bar
        // title is the related album's name.
        assertEquals("1002", next.albumDetail.getPublisher());
        assertEquals("城市灯火", next.getSupportActionBar().getTitle());
    }
}
