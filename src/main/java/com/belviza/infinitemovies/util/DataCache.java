/*
 * Keeps serializable objects on disk under the app cache directory, one file per key. A single
 * DataCache exists per directory and is shared through get. saveCache writes a value to the file
 * that diskCache maps the key to, and only then hands that file to diskCache. getObject reads the
 * same file back, and remove passes the key to diskCache.
 */
package com.belviza.infinitemovies.util;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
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

    /**
     * Keyed by the directory's absolute path, so every get for the same cache directory returns
     * the same instance and its DiskCache.
     */
    private static final Map<String, DataCache> instances = new HashMap<String, DataCache>();

    private final DiskCache diskCache;

    /**
     * Creates the directory if it is missing before DiskCache is built on it. The result of mkdirs
     * is not checked.
     */
    private DataCache(File cacheDir) {
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        diskCache = new DiskCache(this, cacheDir, MAX_SIZE, MAX_COUNT);
    }

    /**
     * Synchronized so that two threads calling at once cannot each create an instance for the same
     * path.
     */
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
     * 把value序列化存为key的缓存; 写不成时只打印
     */
    public void saveCache(String key, Serializable value) {
        File file = diskCache.fileFor(key);
        try {
            // Closing in finally releases the file even when writeObject throws, for example on a
            // value that holds a non-serializable field.
            ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file));
            try {
                out.writeObject(value);
            } finally {
                out.close();
            }
            // Reached only after the stream has closed without error, so a failed write is never
            // passed to diskCache.put; the IOException is only printed.
            diskCache.put(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 读取key缓存的对象, 没有缓存时为null
     */
    public Object getObject(String key) throws IOException, ClassNotFoundException {
        File file = diskCache.fileFor(key);
        // A key that was never saved, or whose file is gone, gives null; corrupt or incompatible
        // file contents throw to the caller instead.
        if (!file.exists()) {
            return null;
        }
        ObjectInputStream in = new ObjectInputStream(new FileInputStream(file));
        try {
            return in.readObject();
        } finally {
            in.close();
        }
    }

    /**
     * 删除key的缓存
     */
    public boolean remove(String key) {
        return diskCache.delete(key);
    }
}
