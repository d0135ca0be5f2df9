/*
 * Base for stats reports that run as a Runnable. Subclasses put string parameters into a Bundle
 * created with each request and implement execute, and the final run method stores execute's
 * outcome in the public succeeded flag. retryCount is only declared here and starts at 0.
 */
package com.belviza.infinitemovies.stats;

import android.os.Bundle;

public abstract class BaseStatsRequest implements Runnable {

    protected Bundle params;
    public boolean succeeded = false;
    public int retryCount = 0;
    
    public BaseStatsRequest() {
        super();
        this.params = new Bundle();
    }

    public void putParam(String key, String value) {
        params.putString(key, value);
    }

    /**
     * Returns defaultValue both when the key is absent and when a null was stored under it.
     */
    public String getParamOrDefault(String key, String defaultValue) {
        String ret = params.getString(key);
        if (ret == null) {
            ret = defaultValue;
        }
        return ret;
    }

    public String getParam(String key) {
        return getParamOrDefault(key, null);
    }

    public abstract boolean execute();

    @Override
    public final void run() {
        // Because run is final, every subclass reports success through this one assignment; if
        // execute throws, succeeded keeps its previous value.
        succeeded = execute();
    }

}
