package com.belviza.infinitemovies.download;

import java.io.IOException;

/**
 * Fetches the entity's current download URL into its storage path for DownloadJob.downloadFile.
 * Errors of the local file (no space, path missing) are thrown so that DownloadTask classes them;
 * network errors come back as a status.
 */
public abstract class DownloadHandler {

    public static final int DOWNLOAD_SUCCESS = 0;
    /** the transfer broke off; the URL may work on a retry */
    public static final int DOWNLOAD_URL_VALID = 1;
    /** the server refused the URL */
    public static final int DOWNLOAD_URL_INVALID = 2;
    /** stopped before the end, e.g. the user paused the job */
    public static final int DOWNLOAD_FILE_ERROR = 3;

    public abstract int downloadFile(DownloadJob job) throws IOException;
}
