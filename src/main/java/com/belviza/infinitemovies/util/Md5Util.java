/*
 * MD5 helpers that delegate hashing to DeviceInfo and build salted or keyed digests by appending
 * text to the content before hashing.
 */
package com.belviza.infinitemovies.util;

import com.belviza.infinitemovies.stats.DeviceInfo;

/**
 * MD5工具类
 */
public class Md5Util {

    /**
     * 请求校验值(ck)的密钥
     */
    private static final String CHECK_KEY = "YOUR_CHECK_KEY";

    /**
     * 32位小写十六进制的MD5
     */
    public static String md5(String content) {
        return DeviceInfo.md5(content);
    }

    /**
     * 内容后接盐值再取MD5
     */
    public static String md5(String content, String salt) {
        // The salt is appended, not prepended: md5("abc", "x") equals md5("abcx").
        return md5(content + salt);
    }

    /**
     * 内容后接密钥再取MD5, 用作请求的ck参数
     */
    public static String md5WithKey(String content) {
        return md5(content, CHECK_KEY);
    }
}
