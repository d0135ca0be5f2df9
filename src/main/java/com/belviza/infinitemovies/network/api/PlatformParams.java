/*
 * String keys for client and platform details: platform, code, version, plattype, definition,
 * city, ip and lc.
 */
package com.belviza.infinitemovies.network.api;

public interface PlatformParams {

    public static final String PLATFORM = "platform";
    public static final String CODE = "code";
    public static final String VERSION = "version";
    public static final String PLAT_TYPE = "plattype";
    public static final String DEFINITION = "definition";
    public static final String CITY = "city";
    public static final String IP = "ip";
    public static final String LC = "lc";

}
