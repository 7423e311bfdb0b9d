/*
 * Reads the system brightness and its mode, and sets or releases a per-window override for one
 * Activity; the override uses the same 0–255 scale and leaves the system setting unchanged.
 */
package com.norlavio.reader.bookreader.utils;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;
import android.view.WindowManager;

/**
 * 阅读页的屏幕亮度（0~255）
 */
public final class BrightnessUtils {

    private BrightnessUtils() {
    }

    public static boolean isAutoBrightness(Context context) {
        // A missing mode setting counts as manual.
        return Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE,
                Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL) == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC;
    }

    /**
     * 系统设置的屏幕亮度
     */
    public static int getScreenBrightness(Context context) {
        // 125 is returned when the setting cannot be read.
        return Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 125);
    }

    /**
     * 设置当前窗口的亮度
     */
    public static void setBrightness(Activity activity, int brightness) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // Clamped to 1..255 and scaled to the window's 0..1 range: 0 becomes 1/255, 300 becomes
        // 1.0.
        lp.screenBrightness = Math.max(1, Math.min(255, brightness)) / 255f;
        activity.getWindow().setAttributes(lp);
    }

    /**
     * 窗口亮度跟随系统
     */
    public static void setDefaultBrightness(Activity activity) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
        activity.getWindow().setAttributes(lp);
    }
}
