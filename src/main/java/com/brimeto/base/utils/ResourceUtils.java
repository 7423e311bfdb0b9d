/*
 * Resolves a colour resource to its colour int through the application context, so callers need no
 * Context.
 */
package com.brimeto.base.utils;

import androidx.core.content.ContextCompat;

import me.goldze.mvvmhabit.utils.Utils;

/**
 * Resource look-ups through the application context.
 */
public class ResourceUtils {

    public static int getColor(int colorRes) {
        return ContextCompat.getColor(Utils.getContext(), colorRes);
    }
}
