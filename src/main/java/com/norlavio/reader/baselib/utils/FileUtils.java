/*
 * Deletes files and whole folder trees depth first, and checks whether external storage is
 * mounted.
 */
package com.norlavio.reader.baselib.utils;

import android.os.Environment;

import java.io.File;
import java.io.IOException;

public class FileUtils {

    /**
     * Deletes a file, or a folder with everything in it.
     */
    public static void deleteFileOrDirectory(File file) throws IOException {
        // listFiles is null for a plain file, which goes straight to delete; children go first
        // because a folder must be empty before it can be deleted.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFileOrDirectory(child);
            }
        }
        // A failed delete throws and ends the walk; entries already deleted stay deleted.
        if (!file.delete()) {
            throw new IOException("cannot delete " + file);
        }
    }

    public static boolean isSdCardAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
