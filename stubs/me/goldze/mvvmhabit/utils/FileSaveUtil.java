// Stand-in for the MVVM framework fork me.goldze.mvvmhabit (served by no registry), written from its callers.
package me.goldze.mvvmhabit.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Small text files in the app's files directory.
 */
public class FileSaveUtil {

    /**
     * The file's text, or null when it can't be read.
     */
    public static String getTextFile(Context context, String name) {
        try (InputStream in = new FileInputStream(new File(context.getFilesDir(), name))) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    public static void saveTextFile(Context context, String name, String content) {
        try (OutputStream out = new FileOutputStream(new File(context.getFilesDir(), name))) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            KLog.e("FileSaveUtil", e.toString());
        }
    }
}
