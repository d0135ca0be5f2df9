/*
 * Provides one process-wide loader instance, separate from the base ImageLoader's own singleton,
 * created lazily with double-checked locking.
 */
package com.belviza.infinitemovies.config;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 第二个图片加载器, 与全局ImageLoader分开配置(见MoviesApplication)
 */
public class ImageLoaderManager extends ImageLoader {

    /**
     * volatile so that a thread reading it outside the lock sees a fully built instance.
     */
    private static volatile ImageLoaderManager instance;

    public static ImageLoaderManager getInstance() {
        if (instance == null) {
            synchronized (ImageLoaderManager.class) {
                if (instance == null) {
                    instance = new ImageLoaderManager();
                }
            }
        }
        return instance;
    }

    protected ImageLoaderManager() {
    }
}
