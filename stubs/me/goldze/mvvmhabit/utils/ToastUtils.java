// Stand-in for the MVVM framework fork me.goldze.mvvmhabit (served by no registry), written from its callers.
package me.goldze.mvvmhabit.utils;

import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Toasts on the main thread, at the gravity set by setGravity (the system's by default). An empty
 * text shows nothing.
 */
public class ToastUtils {
    private static int gravity = -1;
    private static int xOffset;
    private static int yOffset;

    public static void setGravity(int gravity, int xOffset, int yOffset) {
        ToastUtils.gravity = gravity;
        ToastUtils.xOffset = xOffset;
        ToastUtils.yOffset = yOffset;
    }

    public static void showShort(String text) {
        show(text, Toast.LENGTH_SHORT);
    }

    public static void showLong(String text) {
        show(text, Toast.LENGTH_LONG);
    }

    private static void show(String text, int duration) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            Utils.getHandler().post(() -> show(text, duration));
            return;
        }
        Toast toast = Toast.makeText(Utils.getContext(), text, duration);
        if (gravity != -1) {
            toast.setGravity(gravity, xOffset, yOffset);
        }
        toast.show();
    }
}
