/*
 * Six stream qualities. Ordinal 0 is STREAM_TYPE_1080P and ordinal 5 is STREAM_TYPE_180K.
 */
package com.letv.component.player.stream;

/**
 * 码流类型
 */
public enum StreamType {
    STREAM_TYPE_1080P,
    STREAM_TYPE_720P,
    STREAM_TYPE_1300K,
    STREAM_TYPE_1000K,
    STREAM_TYPE_350K,
    STREAM_TYPE_180K
}
