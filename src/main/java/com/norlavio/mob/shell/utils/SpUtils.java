/*
 * Writes string values into the shell's private preferences file; apply saves asynchronously, so
 * setValue does not wait for the disk.
 */
package com.norlavio.mob.shell.utils;

import android.content.Context;

import com.norlavio.mob.shell.MobileAds;

/**
 * The shell's own preferences.
 */
public class SpUtils {
    public static final String SP_NAME = "mob_shell";

    public static void setValue(String key, String value) {
        MobileAds.getContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
            .edit().putString(key, value).apply();
    }
}
