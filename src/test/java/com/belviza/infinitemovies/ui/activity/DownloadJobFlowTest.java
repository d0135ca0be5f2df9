/*
 * Runs one long download scenario against StubServer, using real activities, a DownloadService
 * instance called directly, and the application's DownloadManager. Episodes are picked in
 * AddDownLoadActivity, and the service starts they queue are fed to onStartCommand by hand. The
 * test then pauses and resumes a job through DownloadJobActivity rows and compares each file byte
 * for byte with the server's response. It plays and deletes from an album folder, deletes that
 * folder from DownloadActivity, and finally checks that a download is refused offline. Each stage
 * reads jobs, files and the mid produced by earlier ones, so the steps only work in this order,
 * and every stored job record is removed afterwards.
 */
package com.belviza.infinitemovies.ui.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.belviza.infinitemovies.R;
import com.belviza.infinitemovies.application.MoviesApplication;
import com.belviza.infinitemovies.download.DownloadDaoImpl;
import com.belviza.infinitemovies.download.DownloadEntity;
import com.belviza.infinitemovies.download.DownloadFolderJob;
import com.belviza.infinitemovies.download.DownloadHelper;
import com.belviza.infinitemovies.download.DownloadJob;
import com.belviza.infinitemovies.download.DownloadManager;
import com.belviza.infinitemovies.model.LocalVideoEpisode;
import com.belviza.infinitemovies.model.ProgramDetail;
import com.belviza.infinitemovies.model.VideoDetail;
import com.belviza.infinitemovies.network.api.MoviesHttpApi;
import com.belviza.infinitemovies.parser.AlbumDetailParser;
import com.belviza.infinitemovies.parser.WebsitePageParser;
import com.belviza.infinitemovies.service.DownloadService;
import com.belviza.infinitemovies.ui.activity.play.PlayActivitySelfOwn;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowNetworkInfo;

import stubserver.StubServer;

/**
 * Downloads from their screens: episodes chosen in AddDownLoadActivity are fetched by DownloadService
 * from the stand-in server, one paused and started again, a finished one played and one deleted,
 * then the album folder from the download screen that was open before it existed;
 * with no network a new download is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadJobFlowTest {

    /**
     * Assigned at the start of the test; setNetwork and runStartedServices read it, so neither may
     * run before that.
     */
    private MoviesApplication app;

    @After
    public void forgetRecords() {
        // the database outlives one test (DatabaseManager keeps it): a record left unfinished would
        // be resumed by the next test's application
        DownloadDaoImpl dao = new DownloadDaoImpl();
        // Removes every stored record, finished or not, so the next test starts with no jobs to
        // resume.
        for (DownloadJob job : dao.getAllDownloadJobs()) {
            dao.remove(job);
        }
    }

    private void setNetwork(boolean wifi) {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // True gives a connected Wi-Fi network; false leaves no active network at all, which the
        // offline stage relies on.
        shadowOf(cm).setActiveNetworkInfo(wifi ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    /** DownloadService handles what the screens started, as Android would (without idling the main looper). */
    private void runStartedServices(DownloadService service) {
        ShadowApplication shadow = shadowOf(app);
        Intent intent;
        // Drains every queued service start; starts for other services are consumed and dropped,
        // and each handled one gets startId 1.
        while ((intent = shadow.getNextStartedService()) != null) {
            if (DownloadService.class.getName().equals(intent.getComponent().getClassName())) {
                service.onStartCommand(intent, 0, 1);
            }
        }
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        // Unlike AppRun.runUntil, this idles the main looper without moving its clock, and it
        // fails the test with "timed out" after 20 seconds of real time instead of returning
        // false.
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private static byte[] read(String url) throws Exception {
        InputStream in = new URL(url).openStream();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        // Reads the whole body 8 KB at a time, giving the exact bytes the server serves for a
        // download URL.
        for (int n; (n = in.read(buffer)) != -1; ) {
            bytes.write(buffer, 0, n);
        }
        in.close();
        return bytes.toByteArray();
    }

    private static File fileOf(DownloadJob job) {
        DownloadEntity e = job.getEntity();
        // The on-disk location is derived from the entity's path through DownloadHelper, the same
        // way for queued, finished and deleted jobs.
        return new File(DownloadHelper.getAbsolutePath(e, e.getPath()));
    }

    private static void clickEpisode(AddDownLoadActivity add, int position) {
        GridView grid = add.gridRefreshView.getRefreshableView();
        // The cell is built through the adapter and clicked with position passed as both position
        // and id.
        grid.performItemClick(add.gridAdapter.getView(position, null, grid), position, position);
    }

    private static void clickRowButton(DownloadJobActivity screen, int position) {
        ListView list = (ListView) screen.findViewById(R.id.jobListView);
        // Clicks the control button on a row view freshly built by the adapter, not on a view laid
        // out in the list.
        screen.jobAdapter.getView(position, null, list).findViewById(R.id.control_button).performClick();
    }

    @Test
    public void episodesAreDownloadedPausedResumedPlayedDeletedAndRefusedOffline() throws Exception {
        StubServer.shared();
        // Taken before setNetwork, which reaches the ConnectivityManager through it.
        app = (MoviesApplication) MoviesApplication.getInstance();
        setNetwork(true);
        final DownloadManager manager = app.getDownloadManager();

        // the album as the detail screen holds it once its "nets" source is picked (WebsiteTask)
        ProgramDetail album = (ProgramDetail) MoviesHttpApi.loadSimpleDetail(new AlbumDetailParser(), "1001", "")
                .getDataEntity();
        // Loads the first page of up to 100 episodes of album 1001 from the nets source; its
        // episodes are then copied onto the album, and the tag names that source.
        ProgramDetail page = (ProgramDetail) MoviesHttpApi.loadWebsitePaging(new WebsitePageParser("nets", album),
                "nets", album.getPublisher(), 1, 100).getDataEntity();
        album.setEpisodes(page.getPlayInfo().getEpisodes());
        album.setTag("nets");
        Bundle extras = new Bundle();
        // These keys and page values are what AddDownLoadActivity reads, and its grid must then
        // show 3 episodes.
        extras.putSerializable("kestrel", album);
        extras.putString("title", album.getName());
        extras.putInt("pageIndex", 1);
        extras.putInt("pageSize", 100);
        AddDownLoadActivity add = Robolectric.buildActivity(AddDownLoadActivity.class,
                new Intent(app, AddDownLoadActivity.class).putExtras(extras)).setup().get();
        assertEquals(3, add.gridAdapter.getCount());
        DownloadJobActivity queueScreen = Robolectric.buildActivity(DownloadJobActivity.class,
                new Intent(app, DownloadJobActivity.class).putExtra("index", -1)).setup().get();
        // Created but never started by Android; runStartedServices calls onStartCommand on it
        // directly.
        DownloadService service = Robolectric.buildService(DownloadService.class).create().get();
        // the download screen is open before the album's folder exists
        DownloadActivity downloads = Robolectric.buildActivity(DownloadActivity.class).setup().get();

        clickEpisode(add, 0);
        clickEpisode(add, 1);
        runStartedServices(service);
        ArrayList<DownloadJob> queue = new ArrayList<DownloadJob>();
        // Keeps only the jobs for episodes 0 and 1, matched by entity id against the episode vid,
        // in the manager's queue order.
        for (DownloadJob job : manager.getQueuedDownloads()) {
            String id = job.getEntity().getId();
            if (id.equals(add.videoList.get(0).getVid()) || id.equals(add.videoList.get(1).getVid())) {
                queue.add(job);
            }
        }
        assertEquals(2, queue.size());
        final DownloadJob first = queue.get(0);
        final DownloadJob second = queue.get(1);
        // one download at a time: the second waits, and is paused from the queue screen
        assertEquals(4, second.getStatus());
        queueScreen.refreshJobList();
        assertEquals(manager.getQueuedDownloads().size(), queueScreen.jobAdapter.getCount());
        // the queue screen opened empty: its list is shown again now that it has jobs
        assertEquals(View.VISIBLE, queueScreen.findViewById(R.id.jobListView).getVisibility());
        // The row index comes from the manager's queue order, taken to match the adapter's order
        // after refreshJobList.
        clickRowButton(queueScreen, manager.getQueuedDownloads().indexOf(second));
        assertEquals(3, second.getStatus());

        // The first job must reach 100 percent while the second stays held with status 3 and no
        // file on disk.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return first.getProgress() == 100;
            }
        });
        assertEquals(3, second.getStatus());
        assertFalse(fileOf(second).exists());
        // started again: the paused row is the only one left in the queue
        queueScreen.refreshJobList();
        // Clicking the control button of the held row again restarts it.
        clickRowButton(queueScreen, manager.getQueuedDownloads().indexOf(second));
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return second.getProgress() == 100;
            }
        });
        // Each downloaded file must equal, byte by byte, what the server returns for its download
        // URL.
        for (DownloadJob job : queue) {
            assertArrayEquals(read(job.getEntity().getDownloadUrl()), Files.readAllBytes(fileOf(job).toPath()));
        }
        final String mid = first.getEntity().getMid();
        // Both episodes share one mid, and the DAO holds exactly two records for it.
        assertEquals(2, new DownloadDaoImpl().getDownloadJobsByMid(mid).size());

        // the album folder lists both; a finished one plays from its file
        shadowOf(Looper.getMainLooper()).idle();
        // The folder list belongs to the download screen that was opened before any job existed.
        final ListView folders = (ListView) downloads.findViewById(R.id.jobListView);
        int position = 0;
        // Finds the folder whose media id is mid; the same position is used again when the folder
        // is checked for deletion.
        while (!mid.equals(((DownloadFolderJob) folders.getAdapter().getItem(position)).getMediaId())) {
            position++;
        }
        folders.performItemClick(folders.getAdapter().getView(position, null, folders), position, position);
        // The folder click must start DownloadJobActivity, which the test then builds from that
        // intent.
        Intent folderIntent = shadowOf(app).getNextStartedActivity();
        assertEquals(DownloadJobActivity.class.getName(), folderIntent.getComponent().getClassName());
        DownloadJobActivity folder = Robolectric.buildActivity(DownloadJobActivity.class, folderIntent).setup().get();
        ListView rows = (ListView) folder.findViewById(R.id.jobListView);
        assertEquals(2, folder.jobAdapter.getCount());
        // Row 0's file path is what the play intent must carry.
        DownloadJob played = folder.jobAdapter.getItem(0);
        rows.performItemClick(folder.jobAdapter.getView(0, null, rows), 0, 0);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // peek leaves the intent in place so it can be taken on the next line.
                return shadowOf(app).peekNextStartedActivity() != null;
            }
        });
        Intent play = shadowOf(app).getNextStartedActivity();
        assertEquals(PlayActivitySelfOwn.class.getName(), play.getComponent().getClassName());
        LocalVideoEpisode episode = ((VideoDetail) play.getSerializableExtra("play_data")).getEpisodeInfos().get(0);
        assertEquals("file://" + fileOf(played).getPath(), episode.getPlayUrl().get(0));

        // edit mode, check the second row, delete: file and record go
        final DownloadJob deleted = folder.jobAdapter.getItem(1);
        // Edit mode has to be on before the row click, so that the click checks the row instead of
        // playing it.
        folder.editButton.performClick();
        rows.performItemClick(folder.jobAdapter.getView(1, null, rows), 1, 1);
        folder.deleteText.performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The deletion is polled because it completes only after the dialog's confirm is handled.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return !fileOf(deleted).exists();
            }
        });
        ArrayList<DownloadJob> left = new DownloadDaoImpl().getDownloadJobsByMid(mid);
        assertEquals(1, left.size());
        // The one record left must be the episode that was played.
        assertEquals(played.getEntity().getId(), left.get(0).getEntity().getId());

        // the folder is checked on the download screen and deleted with its last episode
        downloads.editText.performClick();
        folders.performItemClick(folders.getAdapter().getView(position, null, folders), position, position);
        // The view with id completed_title_tips_count acts as the delete control on this screen.
        downloads.findViewById(R.id.completed_title_tips_count).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Done only when the folder list is empty and the last episode's file is also
                // gone.
                return folders.getAdapter().getCount() == 0 && !fileOf(played).exists();
            }
        });
        assertTrue(new DownloadDaoImpl().getDownloadJobsByMid(mid).isEmpty());

        // with no network the third episode is queued but its download is refused
        setNetwork(false);
        clickEpisode(add, 2);
        runStartedServices(service);
        DownloadJob third = null;
        // If several queued jobs match, the last one wins.
        for (DownloadJob job : manager.getQueuedDownloads()) {
            if (job.getEntity().getId().equals(add.videoList.get(2).getVid())) {
                third = job;
            }
        }
        final DownloadJob offline = third;
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Polls for the job to reach status 0.
                return offline.getStatus() == 0;
            }
        });
        // The refused download ends with exception type 9 and never writes its file.
        assertEquals(9, offline.getExceptionType());
        assertFalse(fileOf(offline).exists());
    }
}
