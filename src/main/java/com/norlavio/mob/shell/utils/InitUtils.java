/*
 * Static helpers for SDK startup: read an application meta-data value, tell whether the current
 * process is the main one, and test whether an asset exists.
 */
package com.norlavio.mob.shell.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Process;

import com.norlavio.mob.shell.MobileAds;

import java.io.IOException;
import java.io.InputStream;

public class InitUtils {

    /**
     * A &lt;meta-data&gt; value of the application, as a string; null when it is not declared.
     */
    public static String getManifestMetaData(String key) {
        // Uses the SDK's stored context, so that context must be set before this call.
        Context context = MobileAds.getContext();
        try {
            Bundle metaData = context.getPackageManager()
                .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            if (metaData == null || metaData.get(key) == null) {
                return null;
            }
            // A value of any declared type comes back as text; an integer 5, for example, returns
            // "5".
            return String.valueOf(metaData.get(key));
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * The main process is the one named after the package.
     */
    public static boolean isOnMainProcess(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // When the process list cannot be read, the answer is false, the same as for a secondary
        // process.
        if (am == null || am.getRunningAppProcesses() == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
            if (info.pid == Process.myPid()) {
                // A process named like package:remote has a different name from the package, so it
                // gives false.
                return context.getPackageName().equals(info.processName);
            }
        }
        return false;
    }

    public static boolean checkAssetFileExists(Context context, String assetName) {
        // Opening the asset is the whole test; try-with-resources closes the stream at once.
        try (InputStream in = context.getAssets().open(assetName)) {
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
