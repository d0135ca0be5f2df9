/*
 * Decrypts data returned by the cloud disk api with AES in ECB mode and PKCS5 padding. decryptUrl
 * turns Base64 text into bytes and calls decrypt with CLOUD_KEY, mapping any failure to an empty
 * string.
 */
package com.belviza.infinitemovies.utils;

import android.text.TextUtils;
import android.util.Base64;

import com.belviza.infinitemovies.util.LogUtil;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 云盘接口返回数据的解密: AES/ECB/PKCS5Padding, 密钥CLOUD_KEY(16字节)
 */
public class CryptoUtils {

    private static final String TAG = "CryptoUtils";

    public static final String CLOUD_KEY = "YOUR_CLOUD_KEY16";

    /**
     * 解密为UTF-8文本, 失败时返回null
     */
    public static String decrypt(byte[] data, String key) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            // The key's UTF-8 bytes are the AES key, so they must be 16, 24 or 32 bytes; any other
            // length makes init throw and the method returns null.
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes("UTF-8"), "AES"));
            // A wrong key or damaged data usually fails the padding check in doFinal, which is
            // caught and also gives null.
            return new String(cipher.doFinal(data), "UTF-8");
        } catch (Exception e) {
            LogUtil.error(TAG, "decrypt failed " + e);
            return null;
        }
    }

    /**
     * 播放地址: Base64文本解密, 空串或解密失败时返回空串
     */
    public static String decryptUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String result = decrypt(Base64.decode(url, Base64.DEFAULT), CLOUD_KEY);
        return result == null ? "" : result;
    }
}
