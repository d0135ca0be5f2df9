/*
 * String constants for play requests. They mix key names such as mid, pls, tss, cdetype, lssv,
 * requesttype, cloudcode, type, src and vid with short literals. Those literals include "1", "2",
 * download and play.
 */
package com.belviza.infinitemovies.network.api;

public interface PlayParams {
    public static final String MID = "mid";
    public static final String PLS = "pls";
    public static final String TSS = "tss";
    public static final String CDE_TYPE = "cdetype";
    public static final String ONE = "1";
    public static final String TWO = "2";
    public static final String LSSV = "lssv";
    // request type
    public static final String REQUEST_TYPE = "requesttype";
    public static final String DOWNLOAD = "download";
    public static final String PLAY = "play";

    public static final String CLOUD_CODE = "cloudcode";

    public static final String TYPE = "type";

    public static final String SRC = "src";

    public static final String VID = "vid";

}
