// Stand-in for the MVVM framework fork me.goldze.mvvmhabit (served by no registry), written from its callers.
package me.goldze.mvvmhabit.utils;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

/**
 * Holds the application, set by init from Application.onCreate, with a main-thread handler and
 * a shared Gson.
 */
public final class Utils {
    private static Context context;
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    private static final Gson GSON = new Gson();

    private Utils() {
    }

    public static void init(Context context) {
        Utils.context = context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    public static Application getApplication() {
        return (Application) context;
    }

    public static Handler getHandler() {
        return HANDLER;
    }

    public static Gson getGson() {
        return GSON;
    }
}
