/*
 * Empties the image loader's memory and disk caches away from the UI thread. Then it sends message
 * 0 to the activity's cacheHandler, so the UI update happens on that handler's thread.
 */
package com.belviza.infinitemovies.ui.activity;

import com.nostra13.universalimageloader.core.ImageLoader;

class CacheClearThread extends Thread {
    final SettingActivity activity;


    CacheClearThread(SettingActivity activity) {
        super();
        this.activity = activity;
    }

    public void run() {
        ImageLoader imageLoader = ImageLoader.getInstance();
        imageLoader.clearMemoryCache();
        imageLoader.clearDiscCache();
        activity.cacheHandler.sendEmptyMessage(0);
        super.run();
    }
}
