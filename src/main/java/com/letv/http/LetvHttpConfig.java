package com.letv.http;

/**
 * Switches of the request layer, set once at application start. With debug on, RequestExecutor
 * logs each request's method, URL and outcome.
 */
public class LetvHttpConfig {

    private static boolean debug = false;

    public static void setDebug(boolean debug) {
        LetvHttpConfig.debug = debug;
    }

    public static boolean isDebug() {
        return debug;
    }
}
