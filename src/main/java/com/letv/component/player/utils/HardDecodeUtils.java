/*
 * A process-wide set of reported keys, guarded by the class lock.
 */
package com.letv.component.player.utils;

import java.util.HashSet;
import java.util.Set;

/**
 * 记录每个播放器、每种类型的硬解上报是否已完成，完成的不再上报。
 */
public class HardDecodeUtils {

    private static final Set<String> sReported = new HashSet<String>();

    public static synchronized void markReported(String playerId, int type) {
        // Player "p1" with type 2 gives the key "p1_2". Adding a duplicate changes nothing.
        sReported.add(playerId + "_" + type);
    }
}
