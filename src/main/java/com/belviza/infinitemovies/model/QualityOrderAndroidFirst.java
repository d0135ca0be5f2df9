package com.belviza.infinitemovies.model;

/**
 * Stream order for playing: StreamPriorityParser takes the ordinal as priority and the higher
 * priority comes first, so the Android streams come before the iOS ones, each from 1080p down.
 */
public enum QualityOrderAndroidFirst {
    IOS_NORMAL,
    IOS_HIGH,
    IOS_SUPER,
    IOS_SUPER2,
    IOS_REAL,
    ANDROID_NORMAL,
    ANDROID_HIGH,
    ANDROID_SUPER,
    ANDROID_SUPER2,
    ANDROID_REAL
}
