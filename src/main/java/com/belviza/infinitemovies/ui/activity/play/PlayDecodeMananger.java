/*
 * Holds a single process-wide decoding choice. With the flag false, which is the default, callers
 * get the M3U8 player type and cloud source "1"; with it true, they get MP4 and "2". Both getters
 * read the flag at the moment they are called, so it has to be set before asking.
 */
package com.belviza.infinitemovies.ui.activity.play;

import com.letv.component.player.PlayerType;

/**
 * 解码方式管理：默认播 m3u8，出错一次后改用系统解码器播 mp4。
 */
public class PlayDecodeMananger {

    /**
     * 云盘 m3u8 源
     */
    private static final String CLOUD_SOURCE_M3U8 = "1";
    /**
     * 云盘 mp4 源（系统解码器）
     */
    private static final String CLOUD_SOURCE_MP4 = "2";

    /**
     * Static and not persisted, so the choice is shared by every caller and resets to false when
     * the process restarts.
     */
    private static boolean mNeedSysDecoder = false;

    public static boolean ismNeedSysDecoder() {
        return mNeedSysDecoder;
    }

    public static void setmNeedSysDecoder(boolean needSysDecoder) {
        mNeedSysDecoder = needSysDecoder;
    }

    public static PlayerType getCurrPlayerType() {
        return mNeedSysDecoder ? PlayerType.MOBILE_H264_MP4 : PlayerType.MOBILE_H264_M3U8;
    }

    public static String getCloudSourceType() {
        return mNeedSysDecoder ? CLOUD_SOURCE_MP4 : CLOUD_SOURCE_M3U8;
    }
}
