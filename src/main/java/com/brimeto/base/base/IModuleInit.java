package com.brimeto.base.base;

import android.app.Application;

/**
 * A module's start-up steps, which ModuleLifecycleConfig runs for every module in this order:
 * onInitAhead on the main thread, runBackground on a worker thread, runMainAfterBackground back on
 * the main thread with the background step's result, and onInitLow on the main thread after the
 * worker task has been queued.
 *
 * @param <T> what the background step hands to runMainAfterBackground
 */
public interface IModuleInit<T> {
    boolean onInitAhead(Application application, boolean isDebug);

    T runBackground(Application application, boolean isDebug);

    void runMainAfterBackground(Application application, boolean isDebug, T data);

    boolean onInitLow(Application application, boolean isDebug);
}
