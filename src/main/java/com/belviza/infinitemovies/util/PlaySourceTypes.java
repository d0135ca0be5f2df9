package com.belviza.infinitemovies.util;

/**
 * 播放源类型
 * 
 */
public class PlaySourceTypes {

    /**
     * 乐视视频
     */
    public static final String VIDEO_LETV = "PlayVideo_letv";

    /**
     * 网页版
     */
    public static final String VIDEO_NETS = "PlayVideo_nets";

    /**
     * 其他视频源的播放
     */
    public static final String VIDEO_OTHER = "PlayVideo_other";

    /**
     * 专属热门App的播放
     */
    public static final String LITE_APP = "Play_LiteApp";
}
