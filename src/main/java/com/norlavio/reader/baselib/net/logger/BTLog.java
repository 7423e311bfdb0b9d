package com.norlavio.reader.baselib.net.logger;

import android.util.Log;

/**
 * Network log under one tag. d and json print only in debug builds (init); errors always print.
 */
public class BTLog {
    private static String sTag = "BTLog";
    private static boolean sDebug;

    public static void init(String tag, boolean debug) {
        sTag = tag;
        sDebug = debug;
    }

    public static void d(String msg) {
        if (sDebug) {
            Log.d(sTag, String.valueOf(msg));
        }
    }

    public static void json(String json) {
        d(json);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void printLog(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }
}
