package com.belviza.infinitemovies.util;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

/**
 * File cache bounded by size and count. It evicts the least recently touched file, with timestamps
 * kept both in fileTimes and on disk.
 */
public class DiskCache {

    /**
     * 缓存目录
     */
    protected File cacheDir;
    private final long maxSize;
    private final int maxCount;
    /**
     * 缓存文件列表
     */
    final Map<File, Long> fileTimes;
    /**
     * 缓存文件总大小
     */
    final AtomicLong totalSize;
    /**
     * 缓存文件总数
     */
    final AtomicInteger fileCount;

    final DataCache owner;

    /**
     * create disk cache instance
     *
     * @param cacheDir cache directory
     * @param maxSize maximal cache size
     * @param maxCount maximal file count
     */
    DiskCache(DataCache owner, File cacheDir, long maxSize, int maxCount) {
        this.owner = owner;
        fileTimes = Collections.synchronizedMap(new HashMap<File, Long>());
        this.cacheDir = cacheDir;
        this.maxSize = maxSize;
        this.maxCount = maxCount;
        totalSize = new AtomicLong();
        fileCount = new AtomicInteger();
        // Totals stay zero until CacheScanner finishes on its own thread, and its final set()
        // overwrites anything counted meanwhile.
        startScanning();
    }

    /**
     * Returns the {@code File} for the cache entry and updates its last modified to the current
     * time.
     * 
     * @param key cache key
     * @return cache file
     */
    private File touch(String key) {
        File file = fileFor(key);
        Long now = System.currentTimeMillis();
        file.setLastModified(now);
        fileTimes.put(file, now);
        return file;
    }

    /**
     * init disk cache:<br/>
     * 1. calculate the total count and size of cache files <br/>
     * 2. create and store the map of last modified timestamp
     */
    private void startScanning() {
        new Thread(new CacheScanner(this)).start();
    }

    /**
     * puts cache entry;
     * 
     * @param file cache file
     */
    void put(File file) {
        int curCacheCount = fileCount.get();
        // Frees one slot before adding. With maxCount 3 and 3 files, one file is evicted and the
        // count goes 3, 2, then back to 3.
        while (curCacheCount + 1 > maxCount) {
            totalSize.addAndGet(-evictOldest());
            curCacheCount = fileCount.addAndGet(-1);
        }
        fileCount.addAndGet(1);

        long valueSize = sizeOf(file);
        long curCacheSize = totalSize.get();
        // Evicts the oldest files until the new file fits. At maxSize 100, total 90 and a 20-byte
        // file, eviction continues while total + 20 > 100.
        while (curCacheSize + valueSize > maxSize && !fileTimes.isEmpty()) {
            long size = evictOldest();
            curCacheSize = totalSize.addAndGet(-size);
        }
        totalSize.addAndGet(valueSize);

        Long now = System.currentTimeMillis();
        file.setLastModified(now);
        fileTimes.put(file, now);
    }

    /**
     * Returns the size in bytes of a cache file.
     * 
     * @param file particular cache file
     * @return size of the given particular cache file
     */
    long sizeOf(File file) {
        return file.length();
    }

    /**
     * Returns the file for a key. The file may or may not exist.
     * 
     * @param key cache key
     */
    File fileFor(String key) {
        // Keys with equal hashCode share one file.
        return new File(cacheDir, key.hashCode() + "");
    }

    /**
     * clear cache: <br/>
     * 1. deletes all the cache files <br/>
     * 2. clears the map of last modified timestamp
     */
    final void clear() {
        // Resets the map, the total size and the file count before deleting the files.
        fileTimes.clear();
        totalSize.set(0);
        fileCount.set(0);
        File[] files = cacheDir.listFiles();
        if (files != null) {
            for (File f : files) {
                f.delete();
            }
        }
    }

    /**
     * Removes the least recently used file and returns its size, or 0 if there is no cache.
     * 
     * @return the size of oldest file, 
     */
    private long evictOldest() {
        // Linear scan for the smallest timestamp. Returns 0 and deletes nothing when the map is
        // empty.
        File toRemove = null;
        Long time = null;
        long curSize = 0;
        if (!fileTimes.isEmpty()) {
            Set<Map.Entry<File, Long>> entries = fileTimes.entrySet();
            // Iterating a synchronized map's views needs the map's own lock, the same one its
            // other calls take.
            synchronized (fileTimes) {
                for (Map.Entry<File, Long> entry : entries) {
                    if (toRemove == null) {
                        toRemove = entry.getKey();
                        time = entry.getValue();
                    } else {
                        Long t = entry.getValue();
                        if (t < time) {
                            toRemove = entry.getKey();
                            time = t;
                        }
                    }
                }
            }
            if (toRemove == null) {
                return 0;
            }
            curSize = sizeOf(toRemove);
            // If deletion fails the entry stays in the map, but its size is still returned and
            // subtracted by the caller.
            if (toRemove.delete()) {
                fileTimes.remove(toRemove);
            }
        }
        return curSize;
    }

    /**
     * delete cache file for the given key
     * 
     * @param key cache key
     * @return succeed or not
     */
    final boolean delete(String key) {
        // On successful deletion the map entry is removed and the totals are reduced.
        File file = fileFor(key);
        long size = sizeOf(file);
        boolean deleted = file.delete();
        if (deleted && fileTimes.remove(file) != null) {
            totalSize.addAndGet(-size);
            fileCount.addAndGet(-1);
        }
        return deleted;
    }

}
