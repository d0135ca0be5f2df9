package com.belviza.infinitemovies.ui.activity;

import com.belviza.infinitemovies.model.LaunchImageData;

/**
 * Carries the response until the delayed applyLaunchData call.
 */
class LaunchImageDelayRunnable implements Runnable {
    final LaunchImageData imageData;
    final LaunchImageRequestListener launcher;

    LaunchImageDelayRunnable(LaunchImageRequestListener analauncher, LaunchImageData adata) {
        launcher = analauncher;
        imageData = adata;
    }

    public void run() {
        launcher.applyLaunchData(imageData);
    }
}
