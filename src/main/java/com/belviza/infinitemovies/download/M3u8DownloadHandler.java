/*
 * Reads the playlist into trimmed lines and rejects any response that does not start with the
 * #EXTM3U tag. Then it walks the lines in order: tag and blank lines are copied into the local
 * playlist, and each other line is fetched through downloadSegment. The download stops with that
 * method's status as soon as it returns anything but success, or when the job's status leaves 2.
 * Network failures come back as status codes, while errors opening or writing local files are
 * thrown. The local playlist is written only after every segment is on disk.
 */
package com.belviza.infinitemovies.download;

import com.belviza.infinitemovies.util.AppConstants;
import com.belviza.infinitemovies.util.LogUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Downloads an m3u8 playlist and its segments into the folder DownloadHelper.getAbsolutePath
 * gives, and writes a local playlist (saveName.m3u8) naming the local segment files. Segments
 * already on disk are kept, so a resumed job fetches only the missing ones.
 */
public class M3u8DownloadHandler extends DownloadHandler {

    private static final int BUFFER_SIZE = 16 * 1024;

    @Override
    public int downloadFile(DownloadJob job) throws IOException {
        DownloadEntity entity = job.getEntity();
        String playlistUrl = entity.getDownloadUrl();
        File dir = new File(DownloadHelper.getAbsolutePath(entity, entity.getPath()));
        if (!dir.exists()) {
            dir.mkdirs();
        }
        List<String> lines = new ArrayList<String>();
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(playlistUrl).openConnection();
            conn.setConnectTimeout(10 * 1000);
            conn.setReadTimeout(10 * 1000);
            // A status of 400 or above means the server refused the URL, so the body is not read.
            if (conn.getResponseCode() >= 400) {
                conn.disconnect();
                return DOWNLOAD_URL_INVALID;
            }
            BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
            try {
                String line;
                while ((line = reader.readLine()) != null) {
                    lines.add(line.trim());
                }
            } finally {
                reader.close();
                conn.disconnect();
            }
        } catch (IOException e) {
            LogUtil.error(AppConstants.TAG, "m3u8 list failed: " + e.getMessage());
            // Any connect, timeout or read failure on the list counts as a broken transfer that a
            // retry may fix.
            return DOWNLOAD_URL_VALID;
        }
        if (lines.isEmpty() || !lines.get(0).startsWith("#EXTM3U")) {
            return DOWNLOAD_URL_INVALID;
        }
        // The total used for progress is the number of non-blank lines that are not tags, which is
        // the number of segments.
        int segmentCount = 0;
        for (String line : lines) {
            if (line.length() > 0 && !line.startsWith("#")) {
                segmentCount++;
            }
        }
        StringBuilder local = new StringBuilder();
        int done = 0;
        long downloaded = 0;
        for (String line : lines) {
            if (line.length() == 0 || line.startsWith("#")) {
                local.append(line).append('\n');
                continue;
            }
            // A paused job stops before the next segment without writing the local playlist; the
            // finished segments stay on disk for the resume.
            if (job.getStatus() != 2) {
                return DOWNLOAD_FILE_ERROR;
            }
            // Segments are named by position (the first is 0.ts), so a resume finds the same file
            // for the same line if the playlist order is unchanged.
            String name = done + ".ts";
            File segment = new File(dir, name);
            if (!segment.exists()) {
                // A relative line is resolved against the playlist URL, so "seg1.ts" next to
                // ".../a/list.m3u8" becomes ".../a/seg1.ts".
                int status = downloadSegment(job, new URL(new URL(playlistUrl), line), segment);
                if (status != DOWNLOAD_SUCCESS) {
                    return status;
                }
            }
            // Segments that were already on disk are counted too, so the saved file size is every
            // byte of the folder's segments.
            downloaded += segment.length();
            done++;
            local.append(name).append('\n');
            // progress counts segments: 3 of 4 done reads as 75
            job.onProgress(done, segmentCount, (int) segment.length());
        }
        entity.setFileSize(downloaded);
        Writer writer = new OutputStreamWriter(new FileOutputStream(
                new File(dir, entity.getSaveName() + ".m3u8")), "UTF-8");
        try {
            writer.write(local.toString());
        } finally {
            writer.close();
        }
        return DOWNLOAD_SUCCESS;
    }

    /**
     * Writes into a temporary file renamed at the end, so a segment file on disk is always whole.
     */
    private int downloadSegment(DownloadJob job, URL url, File segment) throws IOException {
        HttpURLConnection conn;
        InputStream is;
        try {
            conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(10 * 1000);
            conn.setReadTimeout(10 * 1000);
            if (conn.getResponseCode() >= 400) {
                conn.disconnect();
                return DOWNLOAD_URL_INVALID;
            }
            is = conn.getInputStream();
        } catch (IOException e) {
            return DOWNLOAD_URL_VALID;
        }
        File temp = new File(segment.getPath() + ".tmp");
        FileOutputStream fos;
        try {
            // Failing to create the temporary file is a local file error, so the stream and
            // connection are closed before it is thrown on.
            fos = new FileOutputStream(temp);
        } catch (IOException e) {
            is.close();
            conn.disconnect();
            throw e;
        }
        try {
            byte[] buffer = new byte[BUFFER_SIZE];
            while (true) {
                // Checking the status before every buffer lets a pause stop mid-segment; the
                // partial temporary file is truncated when the segment is fetched again.
                if (job.getStatus() != 2) {
                    return DOWNLOAD_FILE_ERROR;
                }
                int len;
                try {
                    len = is.read(buffer);
                } catch (IOException e) {
                    // Only read failures become a retryable status; a failed write still throws.
                    return DOWNLOAD_URL_VALID;
                }
                if (len == -1) {
                    break;
                }
                fos.write(buffer, 0, len);
            }
        } finally {
            fos.close();
            is.close();
            conn.disconnect();
        }
        return temp.renameTo(segment) ? DOWNLOAD_SUCCESS : DOWNLOAD_FILE_ERROR;
    }
}
