package com.belviza.infinitemovies.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.belviza.infinitemovies.application.MoviesApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/**
 * The rules the download job rests on: the DAO's queries, the job's states and the resume by
 * range.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadRulesTest {

    @After
    public void forgetRecords() {
        // the database outlives one test (DatabaseManager keeps it), so no record is left behind
        DownloadDaoImpl dao = new DownloadDaoImpl();
        for (DownloadJob job : dao.getAllDownloadJobs()) {
            dao.remove(job);
        }
    }

    private static DownloadEntity entity(String id, String mid) {
        DownloadEntity e = new DownloadEntity();
        e.setId(id);
        e.setMid(mid);
        e.setMedianame("name " + id);
        e.setDownloadType("mp4");
        e.setPath(DownloadHelper.getDownloadPath());
        e.setIndex(1);
        return e;
    }

    @Test
    public void daoStoresQueriesAndRemovesByParameters() {
        DownloadDaoImpl dao = new DownloadDaoImpl();
        int before = dao.getAllDownloadJobs().size();
        DownloadEntity a = entity("v'1", "album 'a'");
        assertTrue(dao.add(a));
        assertTrue(dao.add(entity("v2", "album b")));
        // the same id replaces its record
        assertTrue(dao.add(a));
        assertEquals(before + 2, dao.getAllDownloadJobs().size());
        assertEquals(1, dao.getDownloadJobsByMid("album 'a'").size());
        assertTrue(dao.selectDownloadJobByMid("album 'a'"));
        assertFalse(dao.selectDownloadJobByMid("album c"));

        dao.setStatus(a, 1);
        dao.setIfWatch(a, "true");
        DownloadJob read = dao.getDownloadJobsByMid("album 'a'").get(0);
        assertEquals(100, read.getProgress());
        assertEquals("true", read.getEntity().getIfWatch());

        dao.remove(read);
        assertFalse(dao.selectDownloadJobByMid("album 'a'"));
        assertEquals(before + 1, dao.getAllDownloadJobs().size());
    }

    @Test
    public void jobWaitsForAFreeSlotAndKeepsAPauseThroughAFailure() {
        DownloadManager manager = MoviesApplication.getInstance().getDownloadManager();
        DownloadJob job = new DownloadJob(entity("w1", "album w"), DownloadHelper.getDownloadPath());
        manager.getProvider().queueDownload(job);
        // one download at a time by default: with a slot taken the job waits
        manager.DOWNLOADING_NUM = 1;
        job.start();
        assertEquals(4, job.getStatus());
        manager.DOWNLOADING_NUM = 0;

        job.pauseOnOther(3);
        assertEquals(3, job.getStatus());
        assertEquals(3, new DownloadDaoImpl().getDownloadJobsByMid("album w").get(0).getEntity().getStatus());
        // a paused job is not picked up again, and a failure does not undo the pause
        manager.startNextTask();
        assertEquals(3, job.getStatus());
        job.onFailure();
        assertEquals(3, job.getStatus());
        assertEquals(0, manager.DOWNLOADING_NUM);
    }

    @Test
    public void cdnHandlerResumesAPartFileByRange() throws Exception {
        String url = StubServer.shared() + "/media/range_9.mp4";
        byte[] all = read(url);
        DownloadEntity e = entity("range", "album r");
        e.setDownloadUrl(url);
        File file = new File(DownloadHelper.getAbsolutePath(e, e.getPath()));
        file.getParentFile().mkdirs();
        // a part written earlier; bytes that differ from the server's show it is kept, not fetched again
        FileOutputStream out = new FileOutputStream(file);
        out.write(new byte[1000]);
        out.close();

        DownloadJob job = new DownloadJob(e, e.getPath());
        // as DownloadTask runs an mp4 job: started, then fetched by the CDN handler
        job.notifyDownloadStarted();
        job.setDownloadHandler(new CDNDownloadHandler());
        assertEquals(DownloadHandler.DOWNLOAD_SUCCESS, job.downloadFile());
        job.onCompleted();
        byte[] got = Files.readAllBytes(file.toPath());
        assertEquals(all.length, got.length);
        assertArrayEquals(new byte[1000], Arrays.copyOf(got, 1000));
        assertArrayEquals(Arrays.copyOfRange(all, 1000, all.length), Arrays.copyOfRange(got, 1000, got.length));
        assertEquals(all.length, e.getFileSize());
    }

    static byte[] read(String url) throws Exception {
        InputStream in = new URL(url).openStream();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            bytes.write(buffer, 0, n);
        }
        in.close();
        return bytes.toByteArray();
    }
}
