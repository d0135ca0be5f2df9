package com.belviza.infinitemovies.model;

/**
 * Stream order for downloading: StreamPriorityParser takes the ordinal as priority and the higher
 * priority comes first, so the iOS streams come before the Android ones, each from 1080p down.
 */
public enum QualityOrderIosFirst {
    ANDROID_NORMAL,
    ANDROID_HIGH,
    ANDROID_SUPER,
    ANDROID_SUPER2,
    ANDROID_REAL,
    IOS_NORMAL,
    IOS_HIGH,
    IOS_SUPER,
    IOS_SUPER2,
    IOS_REAL
}
