/*
 * Stateless static helpers that prefix cache entries with a text header and then recognise, split,
 * check for expiry and strip that header from bytes or strings. The header is the save time in
 * milliseconds zero-padded to 13 digits, a '-', the time-to-live in seconds and a space. hasHeader
 * is the gate for every header operation: splitHeader feeds isExpired, and stripHeader and
 * stripPrefix return their input unchanged when it fails. The class also converts a Drawable to a
 * Bitmap, a Bitmap to PNG bytes or a Drawable, and bytes back to a Bitmap.
 */
package com.belviza.infinitemovies.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.ByteArrayOutputStream;

class CacheEntryCodec {
    private static final char SEPARATOR = ' ';

    private CacheEntryCodec() {
    }

    /**
     * Compares each byte with the char's value, so it finds ASCII characters such as the
     * separator; returns the first match or -1.
     */
    private static int indexOfChar(byte[] bytes, char c) {
        for (int i = 0; i < bytes.length; i++) {
            if (bytes[i] == c) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Builds the header; with ttl 60 it is the 13 time digits followed by "-60 ". The padding
     * keeps the '-' at index 13, where hasHeader and splitHeader look for it.
     */
    private static String timestampHeader(int ttl) {
        String t = System.currentTimeMillis() + "";
        while (t.length() < 13) {
            t = "0" + t;
        }
        String time_becon = "-";
        return t + time_becon + ttl + " ";
    }

    /**
     * Throws when to < from. When to runs past the end of source, only the available bytes are
     * copied and the rest of the result stays zero.
     */
    private static byte[] copyRange(byte[] source, int from, int to) {
        int length = to - from;
        if (length < 0) {
            throw new IllegalArgumentException(from + " > " + to);
        }
        byte[] result = new byte[length];
        System.arraycopy(source, from, result, 0, Math.min(source.length - from, length));
        return result;
    }

    /**
     * Renders at the drawable's intrinsic size, using RGB_565 only when it reports OPAQUE and
     * ARGB_8888 otherwise so transparency is kept. Bounds are set before drawing so the drawable
     * fills the whole bitmap.
     */
    static Bitmap toBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        } else {
            int intrinsicWidth = drawable.getIntrinsicWidth();
            int intrinsicHeight = drawable.getIntrinsicHeight();
            Bitmap bitmap = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight,
                    drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, intrinsicWidth, intrinsicHeight);
            drawable.draw(canvas);
            return bitmap;
        }
    }

    private static String prependStamp(int ttl, String value) {
        return timestampHeader(ttl) + value;
    }

    private static byte[] prependStampBytes(int ttl, byte[] data) {
        byte[] header = timestampHeader(ttl).getBytes();
        byte[] result = new byte[header.length + data.length];
        System.arraycopy(header, 0, result, 0, header.length);
        System.arraycopy(data, 0, result, header.length, data.length);
        return result;
    }

    private static boolean isExpiredText(String cache) {
        return isExpired(cache.getBytes());
    }

    private static byte[] toPngBytes(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        } else {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            // PNG is lossless, so the quality value of 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
            return bos.toByteArray();
        }
    }

    private static Drawable toDrawable(Bitmap bitmap) {
        return bitmap == null ? null : new BitmapDrawable(bitmap);
    }

    /**
     * Checks for the header on the string's default-charset bytes, then cuts at the first space
     * with String.indexOf.
     */
    private static String stripPrefix(String text) {
        if (text != null && hasHeader(text.getBytes())) {
            int index = text.indexOf(CacheEntryCodec.SEPARATOR);
            return text.substring(index + 1, text.length());
        }
        return text;
    }

    /**
     * An entry is expired once the current time passes save time plus ttl seconds; saved at 1000
     * ms with ttl 60, it expires after 61000 ms. An entry without a header is never reported as
     * expired.
     */
    private static boolean isExpired(byte[] data) {
        String[] r = splitHeader(data);
        if (r != null && r.length == 2) {
            String savedTime = r[0];
            // Removes the leading zeros added by the padding before the value is parsed.
            while (savedTime.startsWith("0")) {
                savedTime = savedTime.substring(1, savedTime.length());
            }
            long latestTime = Long.valueOf(savedTime);
            long expired = Long.valueOf(r[1]);
            long nowtime = System.currentTimeMillis();
            if (nowtime > latestTime + (expired * 1000)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the bytes after the first space, or the same array when no header is found.
     */
    static byte[] stripHeader(byte[] data) {
        if (hasHeader(data)) {
            int index = indexOfChar(data, CacheEntryCodec.SEPARATOR);
            return copyRange(data, index + 1, data.length);
        }
        return data;
    }

    /**
     * Requires more than 15 bytes, a '-' (byte 45) at index 13 and the first space after index 14,
     * so at least one ttl digit sits between them.
     */
    private static boolean hasHeader(byte[] data) {
        return null != data && data.length > 15 && 45 == data[13]
                && indexOfChar(data, CacheEntryCodec.SEPARATOR) > 14;
    }

    private static String[] splitHeader(byte[] data) {
        if (hasHeader(data)) {
            // Element 0 holds the 13 time digits; element 1 holds the ttl text from index 14 up to
            // the separator.
            return new String[] { new String(copyRange(data, 0, 13)), new String(copyRange(data, 14,
                    indexOfChar(data, SEPARATOR))) };
        }
        return null;
    }

    /**
     * An empty array yields null without decoding.
     */
    static Bitmap decodeBitmap(byte[] data) {
        return data.length == 0 ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
    }
}
