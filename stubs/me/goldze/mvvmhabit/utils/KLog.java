// Stand-in for the MVVM framework fork me.goldze.mvvmhabit (served by no registry), written from its callers.
package me.goldze.mvvmhabit.utils;

import android.util.Log;

/**
 * Debug log, written only after init(true).
 */
public class KLog {
    private static final String TAG = "KLog";
    private static boolean enabled;

    public interface ILazy {
        String getMsg();
    }

    public static void init(boolean isShowLog) {
        enabled = isShowLog;
    }

    public static void d(Object msg) {
        d(TAG, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        if (enabled) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        if (enabled) {
            Log.e(tag, String.valueOf(msg));
        }
    }

    /** The message is built only when the log is on. */
    public static void e(String tag, ILazy msg) {
        if (enabled) {
            Log.e(tag, msg.getMsg());
        }
    }
}
