/*
 * Copies an asset into a file under the app's private files directory, which createTmpDir makes on
 * first use.
 */
package com.norlavio.reader.bookreader.tts.utils;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 离线语音资源文件的拷贝
 */
public final class FileUtil {

    private FileUtil() {
    }

    /**
     * 存放离线资源的目录（应用私有目录下的 baiduTTS）
     */
    public static String createTmpDir(Context context) {
        File dir = new File(context.getFilesDir(), "baiduTTS");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /**
     * 把 assets 中的文件拷到 destFile；文件已存在且不覆盖时跳过
     */
    public static void copyFromAssets(AssetManager assets, String source, String destFile, boolean isCover)
            throws IOException {
        File file = new File(destFile);
        // With isCover false any existing file is kept, whatever its size or content; with true it
        // is truncated and written again.
        if (!isCover && file.exists()) {
            return;
        }
        try (InputStream in = assets.open(source); OutputStream out = new FileOutputStream(file)) {
            // Copies in 8 KB chunks until read reports end of stream; try-with-resources closes
            // both streams even when a read or write throws.
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        }
    }
}
