/*
 * Logs under one fixed tag at debug or error level, formatting the message only when arguments are
 * given.
 */
package com.norlavio.reader.baselib.net.logger;

import android.util.Log;

/**
 * Log lines with String.format placeholders: Logger.d("seek=%s", pos).
 */
public class Logger {
    private static final String TAG = "Logger";

    public static void d(String msg, Object... args) {
        Log.d(TAG, format(msg, args));
    }

    public static void e(String msg, Object... args) {
        Log.e(TAG, format(msg, args));
    }

    private static String format(String msg, Object... args) {
        // Without arguments the message is logged as it is, so a literal % in it cannot make
        // String.format throw; a null msg becomes "null".
        return args.length == 0 ? String.valueOf(msg) : String.format(msg, args);
    }
}
