/*
 * Registers a single lifecycle callback with the application and uses it only to remember the last
 * resumed activity, held in a static weak reference that is cleared when that same activity is
 * destroyed.
 */
package com.norlavio.mob.shell.core.monitor;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/**
 * Keeps the activity in front, for the ads that show over it.
 */
public class MobActivityLifeMonitor implements Application.ActivityLifecycleCallbacks {
    /**
     * Weak, so the tracked activity can still be collected; get() returns null before any resume
     * and after the tracked activity is destroyed.
     */
    public static WeakReference<Activity> sCurrentActivity = new WeakReference<>(null);
    private static MobActivityLifeMonitor sMonitor;

    public static synchronized void init(Application application) {
        // The null guard and the synchronized method together make repeated init calls register
        // the callback only once.
        if (sMonitor == null) {
            sMonitor = new MobActivityLifeMonitor();
            application.registerActivityLifecycleCallbacks(sMonitor);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        sCurrentActivity = new WeakReference<>(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Compares by identity, so destroying an older activity after a newer one has resumed
        // leaves the newer one tracked.
        if (sCurrentActivity.get() == activity) {
            sCurrentActivity.clear();
        }
    }
}
