/*
 * Reads a whole file into memory.
 */
package com.letv.component.util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileUtils {

    public static byte[] readBytes(File file) throws IOException {
        InputStream in = new FileInputStream(file);
        try {
            // The buffer is presized to the file's length to avoid regrowth; Math.max keeps the
            // size from going below 0.
            ByteArrayOutputStream out = new ByteArrayOutputStream((int) Math.max(0, file.length()));
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toByteArray();
        } finally {
            // The file is closed even when a read throws.
            in.close();
        }
    }
}
