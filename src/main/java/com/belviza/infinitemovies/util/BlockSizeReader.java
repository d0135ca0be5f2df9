/*
 * Reads the block size in bytes from a StatFs for CacheSizeCalculator, keeping a reference to the
 * calculator that created it.
 */
package com.belviza.infinitemovies.util;

import android.os.StatFs;

/**
 * 获取文件系统的块大小
 */
class BlockSizeReader {
    final CacheSizeCalculator calculator;
    
    BlockSizeReader(CacheSizeCalculator newCacheSizeCalculator) {
        calculator = newCacheSizeCalculator;
    }

    public long readBlockSize(StatFs statFs) {
        return statFs.getBlockSize();
    }
}
