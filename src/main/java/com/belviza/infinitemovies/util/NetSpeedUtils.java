/*
 * Measures download speed from the device-wide received byte counter. init sets a starting point
 * and each getNetSpeed call measures from the previous point to now, then moves the point, so the
 * values are shared static state.
 */
package com.belviza.infinitemovies.util;

import android.net.TrafficStats;

/**
 * 网速: 两次取值之间接收的字节数除以间隔时间
 */
public class NetSpeedUtils {

    private static long lastRxBytes = 0;
    private static long lastTime = 0;

    /**
     * 记下当前的接收字节数和时间, 作为计算网速的起点
     */
    public static void init() {
        lastRxBytes = getTotalRxBytes();
        lastTime = System.currentTimeMillis();
    }

    private static long getTotalRxBytes() {
        long bytes = TrafficStats.getTotalRxBytes();
        // An unsupported counter reads as 0, which makes every later speed 0.
        return bytes == TrafficStats.UNSUPPORTED ? 0 : bytes;
    }

    /**
     * 从上次调用(或init)到现在的平均网速, 例如 "128KB/s"
     */
    public static String getNetSpeed() {
        long now = System.currentTimeMillis();
        long rxBytes = getTotalRxBytes();
        long interval = now - lastTime;
        long speed = 0;
        // A zero interval (two calls in the same millisecond) or a counter that went backwards
        // gives 0 instead of a division by zero or a negative speed.
        if (interval > 0 && rxBytes >= lastRxBytes) {
            // Example: 262144 bytes over 2000 ms gives 262144 * 1000 / 2000 / 1024 = 128; integer
            // division drops fractions, so under 1 KB/s reads 0.
            speed = (rxBytes - lastRxBytes) * 1000 / interval / 1024;
        }
        lastRxBytes = rxBytes;
        lastTime = now;
        return speed + "KB/s";
    }
}
