package com.letv.component.player;

/**
 * 播放器类型：m3u8 流与 mp4 流（系统解码器）。
 */
public enum PlayerType {
    MOBILE_H264_M3U8,
    MOBILE_H264_MP4
}
