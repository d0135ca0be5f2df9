/*
 * Process-wide holder for a CdeHelper built from a fixed query-string configuration. getInstance
 * records the context that createHelper needs, start builds a new helper and starts it, stop stops
 * it and drops the context, and getHelper creates a helper lazily.
 */
package com.belviza.infinitemovies.util;

import android.content.Context;

import com.letv.pp.func.CdeHelper;

public class CdeManager {
    private CdeHelper helper;

    private static Context appContext;
    private static final CdeManager instance = new CdeManager();

    private CdeManager() {
    }

    /**
     * Each call overwrites the static context, so it must run before start or getHelper.
     */
    public static CdeManager getInstance(Context context) {
        appContext = context;
        return instance;
    }

    private void createHelper() {
        String configString = "port=6990&app_id=" + "YOUR_APP_ID"
            + "&ostype=android&channel_default_multi=0&log_level=0";
        helper = CdeHelper.getInstance(appContext, configString);
    }

    private void releaseContext() {
        if (appContext != null) {
            appContext = null;
        }
    }

    /**
     * Builds a fresh helper on every call, replacing any earlier one.
     */
    public void start() {
        createHelper();
        helper.start();
    }

    public void stop() {
        if (helper != null) {
            helper.stop();
        }
        releaseContext();
    }

    public CdeHelper getHelper() {
        if (helper == null) {
            createHelper();
        }

        return helper;
    }
}
