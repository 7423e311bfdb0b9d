package com.norlavio.reader.baselib.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs tasks on the main thread at a given uptime; a token removes them again.
 */
public class HandlerUtils {
    private static final HandlerUtils INSTANCE = new HandlerUtils();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static HandlerUtils getInstance() {
        return INSTANCE;
    }

    public void postAtTime(Runnable runnable, Object token, long uptimeMillis) {
        handler.postAtTime(runnable, token, uptimeMillis);
    }

    public void removeMessageAndCallBack(Object token) {
        handler.removeCallbacksAndMessages(token);
    }
}
