package com.norlavio.reader.baselib.utils;

import android.os.Environment;

import java.io.File;

public class FileUtils {

    /**
     * Deletes a file, or a folder with everything in it.
     */
    public static void deleteFileOrDirectory(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFileOrDirectory(child);
            }
        }
        file.delete();
    }

    public static boolean isSdCardAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
