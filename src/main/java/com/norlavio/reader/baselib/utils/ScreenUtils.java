/*
 * Converts between dp, sp and pixels with the context's display metrics, rounding to the nearest
 * pixel. It also reads the screen size, the status bar height and the density.
 */
package com.norlavio.reader.baselib.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Display sizes and unit conversions. The methods without a context read the system display.
 */
public class ScreenUtils {

    public static int dip2px(Context context, double dp) {
        // Adding 0.5 before the int cast rounds positive values to nearest: 10 dp at density 2.75
        // is 27.5 + 0.5, cast to 28 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int sp2px(Context context, float sp) {
        // scaledDensity includes the user's font scale, so sp sizes follow the system text size.
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    public static int px2dp(Context context, int px) {
        // The inverse of dip2px: 28 px at density 2.75 is 10.18 + 0.5, cast to 10 dp.
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    public static int getStatusBarHeight() {
        Resources resources = Resources.getSystem();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        // The status bar height is looked up by resource name; the result is 0 when the platform
        // defines no such resource.
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    /**
     * Height over width of the screen, e.g. 2.0 for 1080x2160.
     */
    public static float getPhoneScreenRatio(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // The cast makes this float division; integer division would turn 2160 / 1080 = 2 into a
        // whole number and lose ratios such as 2.11.
        return (float) metrics.heightPixels / metrics.widthPixels;
    }

    public static float getScale() {
        return Resources.getSystem().getDisplayMetrics().density;
    }
}
