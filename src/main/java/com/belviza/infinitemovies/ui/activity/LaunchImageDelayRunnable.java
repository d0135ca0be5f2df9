/*
 * Defers applying launch data: the launch request listener posts it with a delay, and when it runs
 * it hands the stored data to applyLaunchData on the posting thread.
 */
package com.belviza.infinitemovies.ui.activity;

import com.belviza.infinitemovies.model.LaunchImageData;

class LaunchImageDelayRunnable implements Runnable {
    final LaunchImageData imageData;
    final LaunchImageRequestListener launcher;

    LaunchImageDelayRunnable(LaunchImageRequestListener launcher, LaunchImageData imageData) {
        this.launcher = launcher;
        this.imageData = imageData;
    }

    public void run() {
        launcher.applyLaunchData(imageData);
    }
}
