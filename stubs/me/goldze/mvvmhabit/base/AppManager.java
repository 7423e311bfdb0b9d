// Stand-in for the MVVM framework fork me.goldze.mvvmhabit (served by no registry), written from its callers.
package me.goldze.mvvmhabit.base;

import android.app.Activity;

import java.util.Stack;

/**
 * The activity stack, kept by the application's lifecycle callbacks.
 */
public class AppManager {
    private static final AppManager INSTANCE = new AppManager();
    private final Stack<Activity> activityStack = new Stack<>();

    public static AppManager getAppManager() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * The activity added last, or null when none is alive.
     */
    public Activity getCurrentActivity() {
        return activityStack.isEmpty() ? null : activityStack.lastElement();
    }
}
