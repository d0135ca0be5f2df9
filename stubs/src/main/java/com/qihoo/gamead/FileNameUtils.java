// A stand-in for the ad wall SDK's FileNameUtils: a file name for a URL (the MD5 of the URL in hex), so
// each logo URL has its own cached file.
package com.qihoo.gamead;

import java.security.MessageDigest;

public class FileNameUtils {

    private FileNameUtils() {
    }

    public static String toFileName(String url) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(url.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return String.valueOf(url.hashCode());
        }
    }
}
