/*
 * Runnable that DiskCache starts on a new thread to rebuild its bookkeeping: it walks the cache
 * directory, records each file's last-modified time in the shared map, and sums sizes and counts.
 */
package com.belviza.infinitemovies.util;

import java.io.File;

class CacheScanner implements Runnable {
    final DiskCache cache;

    CacheScanner(DiskCache cache) {
        this.cache = cache;
    }

    public void run() {
        File[] files = cache.cacheDir.listFiles();
        if (files != null) {
            int curCacheCount = 0;
            int curCacheSize = 0;
            for (File file : files) {
                curCacheSize += cache.sizeOf(file);
                curCacheCount++;
                cache.fileTimes.put(file, file.lastModified());
            }
            // The totals are written once after the loop, replacing any values set meanwhile. A
            // directory that cannot be listed leaves them untouched.
            cache.totalSize.set(curCacheSize);
            cache.fileCount.set(curCacheCount);
        }
    }
}
