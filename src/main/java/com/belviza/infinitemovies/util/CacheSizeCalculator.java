/*
 * Sums the disk space used by a directory tree, rounding each file up to whole filesystem blocks,
 * and formats byte counts as K or M text.
 */
package com.belviza.infinitemovies.util;

import android.os.StatFs;

import java.io.File;

public class CacheSizeCalculator {
	/**
	 * 大小转字符串
	 * @param size 大小
	 * @return 转换后的字符串
	 */
	public static String formatSize(long size) {
		// Uses integer division. 1536000 bytes gives 1500 KB, which is not below 1024, so it
		// prints 1500/1024 ≈ 1.46 as "1.5M". Anything under 1024 bytes prints "0K".
		long nKB = size / 1024;
		if(nKB < 1024) {
			return String.format("%dK", nKB);
		} else {
			float nMB = (float)nKB / 1024;
			return String.format("%.1fM", nMB);
		}
	}
	
	/**
     * 获取目录文件大小
     * @param dir
     * @return dir目录下，所有文件的大小总和
     */
    public long computeSize(File dir) {
        long size = 0;
        // listFiles returns null for a path that is not a directory or cannot be read, and that
        // case gives 0.
        File[] children = dir.listFiles();
        final long blockSize = blockSizeOf(dir);
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory()) {
                    size += computeSize(child);
                } else {
                    final long fileSize = child.length();
                    // Always adds one block. With 4096-byte blocks, 5000 bytes gives 2 blocks
                    // (8192), 4096 bytes also gives 2, and an empty file gives 1.
                    long blocks = fileSize / blockSize + 1;
                    size += blocks * blockSize;
                }
            }
        }
        return size;
    }
    
    private long blockSizeOf(File path) {
        StatFs statFs = new StatFs(path.getAbsolutePath());
        return new BlockSizeReader(this).readBlockSize(statFs); 
    }
    

}
