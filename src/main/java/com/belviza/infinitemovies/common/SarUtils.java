/*
 * Returns the screen resolution string sent as sarrs, taken from DeviceInfo using the application
 * instance.
 */
package com.belviza.infinitemovies.common;

import com.belviza.infinitemovies.application.MoviesApplication;
import com.belviza.infinitemovies.stats.DeviceInfo;

/**
 * 上报的sarrs: 屏幕分辨率, 高在前, 例如 "1920_1080"
 */
public class SarUtils {

    public static String getSarrs() {
        return DeviceInfo.getScreenResolution(MoviesApplication.getInstance());
    }
}
