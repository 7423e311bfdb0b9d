package com.norlavio.mob.shell.core;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The plugin jar: shipped in the assets, run from a private copy.
 */
public class MobJarFileUtils {
    public static final String ASSETS_JAR_NAME = "mobads.jar";

    /**
     * Copies the asset jar over the private copy when there is none yet or the app was updated
     * since it was made.
     */
    public static void copyMobAdsAndCheckVersion(Context context) throws Exception {
        File file = getPrivateFile(context);
        long appUpdated = context.getPackageManager()
            .getPackageInfo(context.getPackageName(), 0).lastUpdateTime;
        if (file.exists() && file.lastModified() >= appUpdated) {
            return;
        }
        try (InputStream in = context.getAssets().open(ASSETS_JAR_NAME);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (Exception e) {
            file.delete();
            throw e;
        }
    }

    public static File getPrivateFile(Context context) {
        return new File(context.getDir("mob", Context.MODE_PRIVATE), ASSETS_JAR_NAME);
    }

    public static boolean isFileLegal(File file) {
        return file != null && file.isFile() && file.length() > 0;
    }
}
