/*
 * Maps each StreamType ordinal to a branch number, 1 for 1080P down to 6 for 180K; any type not
 * listed keeps 0.
 */
package com.letv.component.player.callback;

import com.letv.component.player.stream.StreamType;

/**
 * 码流类型到分支序号的映射
 */
class StreamTypeMap {

    static final int[] BRANCH_BY_STREAM_TYPE = new int[StreamType.values().length];

    static {
        // Each assignment has its own catch, so a stream type constant missing at run time leaves
        // only its own slot at 0 and the other assignments still run.
        try {
            BRANCH_BY_STREAM_TYPE[StreamType.STREAM_TYPE_1080P.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            BRANCH_BY_STREAM_TYPE[StreamType.STREAM_TYPE_720P.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            BRANCH_BY_STREAM_TYPE[StreamType.STREAM_TYPE_1300K.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            BRANCH_BY_STREAM_TYPE[StreamType.STREAM_TYPE_1000K.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            BRANCH_BY_STREAM_TYPE[StreamType.STREAM_TYPE_350K.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            BRANCH_BY_STREAM_TYPE[StreamType.STREAM_TYPE_180K.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
    }
}
