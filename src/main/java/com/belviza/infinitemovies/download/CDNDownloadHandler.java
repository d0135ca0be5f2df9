/*
 * Downloads one file over HTTP into the file DownloadHelper picks for the entity, resuming from
 * the current file length with a Range header. The returned code covers each outcome:
 * DOWNLOAD_SUCCESS; DOWNLOAD_URL_VALID on a connect error, a read error or a body shorter than
 * announced; DOWNLOAD_URL_INVALID on other 4xx or 5xx answers; DOWNLOAD_FILE_ERROR when the job's
 * status stops being 2 during the download. Progress is reported to job.onProgress after every
 * read.
 */
package com.belviza.infinitemovies.download;

import com.belviza.infinitemovies.util.AppConstants;
import com.belviza.infinitemovies.util.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads one mp4 (or one mp4 slice) over HTTP. A partly written file is resumed with a Range
 * request; a server that answers 200 instead of 206 makes it start over.
 */
public class CDNDownloadHandler extends DownloadHandler {

    private static final int BUFFER_SIZE = 16 * 1024;

    @Override
    public int downloadFile(DownloadJob job) throws IOException {
        DownloadEntity entity = job.getEntity();
        String downloadUrl = entity.getDownloadUrl();
        File file = DownloadHelper.getDownloadFile(entity, entity.getPath(), downloadUrl);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        // The bytes already on disk are the resume offset; 0 starts a fresh download.
        long start = file.exists() ? file.length() : 0;
        HttpURLConnection conn;
        int code;
        try {
            conn = (HttpURLConnection) new URL(downloadUrl).openConnection();
            // 10-second limits on connecting and on each read.
            conn.setConnectTimeout(10 * 1000);
            conn.setReadTimeout(10 * 1000);
            if (start > 0) {
                conn.setRequestProperty("Range", "bytes=" + start + "-");
            }
            code = conn.getResponseCode();
        } catch (IOException e) {
            LogUtil.error(AppConstants.TAG, "cdn connect failed: " + e.getMessage());
            // A connect failure gives DOWNLOAD_URL_VALID, while an HTTP error code below gives
            // DOWNLOAD_URL_INVALID.
            return DOWNLOAD_URL_VALID;
        }
        // 416: the file already holds every byte
        if (code == 416 && start > 0) {
            conn.disconnect();
            return DOWNLOAD_SUCCESS;
        }
        // Any other 4xx or 5xx ends the attempt; codes under 400 carry on.
        if (code >= 400) {
            LogUtil.error(AppConstants.TAG, "cdn url refused with " + code);
            conn.disconnect();
            return DOWNLOAD_URL_INVALID;
        }
        // Without 206 the server is sending the whole body, so the offset drops to 0 and the file
        // is rewritten from its start. Example: 5,000 bytes on disk and a 200 answer makes start
        // 0.
        if (code != HttpURLConnection.HTTP_PARTIAL) {
            start = 0;
        }
        long length = conn.getContentLength();
        // For a 206 the content length covers only the remaining bytes, so the offset is added.
        // Example: start 5,000 and length 15,000 give total 20,000. An unknown length (-1) gives
        // total -1.
        long total = length > 0 ? start + length : -1;
        // For a slice (mp4Slice "1") fileSize is left as it was.
        if (total > 0 && !"1".equals(entity.getMp4Slice())) {
            entity.setFileSize(total);
        }
        InputStream is = null;
        FileOutputStream fos;
        try {
            // Appends only when resuming; otherwise the file is truncated.
            fos = new FileOutputStream(file, start > 0);
        } catch (IOException e) {
            conn.disconnect();
            // If the file cannot be opened, the connection is closed before the error is passed
            // up.
            throw e;
        }
        try {
            is = conn.getInputStream();
            byte[] buffer = new byte[BUFFER_SIZE];
            long downloaded = start;
            // The first report gives the offset as progress with 0 new bytes.
            job.onProgress(downloaded, total, 0);
            while (true) {
                // Checked before every read, so a status change stops the loop within one buffer,
                // and the partial file stays on disk for a later resume.
                if (job.getStatus() != 2) {
                    return DOWNLOAD_FILE_ERROR;
                }
                int len;
                try {
                    len = is.read(buffer);
                } catch (IOException e) {
                    LogUtil.error(AppConstants.TAG, "cdn read broke off: " + e.getMessage());
                    // Bytes written before the break stay in the file, so the next call resumes
                    // after them.
                    return DOWNLOAD_URL_VALID;
                }
                if (len == -1) {
                    break;
                }
                fos.write(buffer, 0, len);
                downloaded += len;
                job.onProgress(downloaded, total, len);
            }
            // A stream that ends before the announced size is handled like a broken read; with
            // total -1 any end counts as success.
            if (total > 0 && downloaded < total) {
                return DOWNLOAD_URL_VALID;
            }
            return DOWNLOAD_SUCCESS;
        } finally {
            // Runs on every exit, including the status and read-error returns.
            fos.close();
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    // ignore
                }
            }
            conn.disconnect();
        }
    }
}
