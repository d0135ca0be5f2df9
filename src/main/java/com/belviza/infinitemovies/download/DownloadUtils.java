package com.belviza.infinitemovies.download;

import java.util.Locale;

/**
 * Size labels of the download lists and the episode flag that allows a download.
 */
public class DownloadUtils {

    /** an episode whose source is this value can be downloaded from any site */
    public static final String ISDOWNLOAD = "1";

    /** bytes as megabytes with two decimals, e.g. 1572864 gives "1.50" */
    public static String getDownloadedSize(long size) {
        return String.format(Locale.US, "%.2f", size / 1024f / 1024f);
    }

    public static String getTotalSize(long size) {
        return String.format(Locale.US, "%.2f", size / 1024f / 1024f);
    }
}
