/*
 * Writes a byte array to a file, appending or truncating, and can create parent directories first.
 * The stream closes even on failure.
 */
package com.yy.mobile.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtil {

    public static void writeBytesToFile(File file, byte[] data, boolean append, boolean mkdirs) throws IOException {
        if (mkdirs) {
            file.getParentFile().mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file, append)) {
            out.write(data);
        }
    }
}
