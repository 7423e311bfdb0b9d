// Stand-in for the MVVM framework fork me.goldze.mvvmhabit (served by no registry), written from its callers.
package me.goldze.mvvmhabit.utils;

import android.graphics.Point;
import android.util.DisplayMetrics;

/**
 * Unit conversion with the application's display metrics.
 */
public class DensityUtils {

    private static DisplayMetrics metrics() {
        return Utils.getContext().getResources().getDisplayMetrics();
    }

    public static int dp2px(float dp) {
        return (int) (dp * metrics().density + 0.5f);
    }

    public static int sp2px(float sp) {
        return (int) (sp * metrics().scaledDensity + 0.5f);
    }

    public static int px2dip(int px) {
        return (int) (px / metrics().density + 0.5f);
    }

    /**
     * The window's width (x) and height (y) in pixels.
     */
    public static Point getWindowWidthHeight() {
        DisplayMetrics metrics = metrics();
        return new Point(metrics.widthPixels, metrics.heightPixels);
    }
}
