/*
 * Runs a Looper on its own thread and accepts Runnables through post, which queues them on that
 * loop's Handler.
 */
package com.belviza.infinitemovies.stats;

import android.os.Handler;
import android.os.Looper;

/**
 * 发布任务的线程
 */
public class StatsThread extends Thread {

    private volatile Handler handler;

    public void post(Runnable r) {
        // Until run has created the handler, posted tasks are dropped.
        if (handler != null)
            handler.post(r);
    }

    @Override
    public void run() {
        Looper.prepare();
        handler = new Handler();
        Looper.loop();
        super.run();
    }
}
