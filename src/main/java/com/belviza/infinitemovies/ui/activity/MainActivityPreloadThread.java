/*
 * Background thread that loads the data stored under AppConstants.DATA_KEY and saves it again
 * under the same key, keeping that work off the UI thread.
 */
package com.belviza.infinitemovies.ui.activity;

import com.belviza.infinitemovies.util.AppConstants;

class MainActivityPreloadThread extends Thread {
    final MainActivity activity;

    MainActivityPreloadThread(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void run() {
        super.run();
        AppConstants.saveData(AppConstants.loadData(this.activity, AppConstants.DATA_KEY), AppConstants.DATA_KEY);
    }
}
