/*
 * Caches feed text on disk as one UTF-8 file per key in a feed_cache folder under the app files
 * directory. save overwrites that key's file and creates the folder when needed. load reads the
 * file back and returns null when it is missing or unreadable. I/O errors are logged rather than
 * thrown.
 */
package com.belviza.infinitemovies.cache;

import android.content.Context;

import com.belviza.infinitemovies.util.AppConstants;
import com.belviza.infinitemovies.util.LogUtil;
import com.letv.http.request.RequestExecutor;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 首页数据缓存: 每个key一个文件, 放在应用文件目录的feed_cache下
 */
public class FeedCache {

    private static final String DIR_NAME = "feed_cache";

    private final File dir;

    public FeedCache(Context context) {
        dir = new File(context.getFilesDir(), DIR_NAME);
    }

    /**
     * 保存key的数据, null不保存
     */
    public void save(String data, String key) {
        // A null text leaves any earlier file for this key untouched.
        if (data == null) {
            return;
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        try {
            // append=false truncates the file, so a shorter new text leaves no tail of the old one
            // behind.
            FileOutputStream out = new FileOutputStream(new File(dir, key), false);
            try {
                out.write(data.getBytes("UTF-8"));
            } finally {
                // Closing in finally releases the file even when write fails; the IOException then
                // reaches the outer catch.
                out.close();
            }
        } catch (IOException e) {
            LogUtil.error(AppConstants.TAG, "FeedCache save " + e);
        }
    }

    /**
     * 读key的数据, 没有时为null
     */
    public String load(String key) {
        File file = new File(dir, key);
        // A key that was never saved and a failed read both give null, so callers cannot tell the
        // two apart.
        if (!file.exists()) {
            return null;
        }
        try {
            return RequestExecutor.readBody(new FileInputStream(file));
        } catch (IOException e) {
            LogUtil.error(AppConstants.TAG, "FeedCache load " + e);
            return null;
        }
    }
}
