/*
 * Forwards a click to onClickListener only if at least 100 ms have passed since the last forwarded
 * click; quicker clicks are dropped.
 */
package com.belviza.infinitemovies.listener;

import android.os.Bundle;
import android.view.View;

/**
 * Click listener that ignores clicks coming within CLICK_TIME_ELAPSE ms of the previous one.
 */
public abstract class DebouncedClickListener implements View.OnClickListener {

    private final static int CLICK_TIME_ELAPSE = 100;
    /**
     * Static, so one window is shared by all instances: a click accepted on one view blocks clicks
     * on other listeners of this type for 100 ms.
     */
    private static long lastTime = 0;

    protected Bundle mBundle;

    public DebouncedClickListener(Bundle bundle) {
        mBundle = bundle;
    }

    public DebouncedClickListener() {
    }

    @Override
    public void onClick(View v) {
        long time = System.currentTimeMillis();
        if (time - lastTime >= CLICK_TIME_ELAPSE) {
            lastTime = time;
            onClickListener(v);
        }
    }

    public abstract void onClickListener(View v);
}
