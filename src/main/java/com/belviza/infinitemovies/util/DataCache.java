package com.belviza.infinitemovies.util;

import android.content.Context;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 数据缓存: 每个目录一个实例, 文件由DiskCache按大小和个数淘汰
 */
public class DataCache {

    private static final String CACHE_DIR_NAME = "DataCache";
    /** 50 MB */
    private static final long MAX_SIZE = 50 * 1024 * 1024;
    private static final int MAX_COUNT = Integer.MAX_VALUE;

    private static final Map<String, DataCache> instances = new HashMap<String, DataCache>();

    private final DiskCache diskCache;

    private DataCache(File cacheDir) {
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        diskCache = new DiskCache(this, cacheDir, MAX_SIZE, MAX_COUNT);
    }

    public static synchronized DataCache get(Context context) {
        File dir = new File(context.getCacheDir(), CACHE_DIR_NAME);
        String key = dir.getAbsolutePath();
        DataCache cache = instances.get(key);
        if (cache == null) {
            cache = new DataCache(dir);
            instances.put(key, cache);
        }
        return cache;
    }

    /**
     * 删除key的缓存
     */
    public boolean remove(String key) {
        return diskCache.delete2(key);
    }
}
