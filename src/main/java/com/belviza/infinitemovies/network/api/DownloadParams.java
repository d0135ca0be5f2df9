package com.belviza.infinitemovies.network.api;

// Params used in download section
interface DownloadParams {

    /**
     * Keys for download records, including the file path, play url, site, definition and duration
     * of the video.
     */
    public static final String AID = "aid";

    // request state
    public static final String STATE = "state";

    public static final String DOWNLOAD = "download";

    // file path of video
    public static final String FILE_PATH = "filepath";

    // play url
    public static final String PLAY_URL = "playurl";

    // site
    public static final String SITE = "site";

    // waiting state
    public static final String WAITING = "waiting";

    public static final String DEFINITION = "definition";

    //video duration
    public static final String DURATION = "duration";
}
