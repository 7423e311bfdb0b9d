package com.brimeto.base.config;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.brimeto.base.base.IModuleInit;

import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.utils.KLog;

/**
 * Runs the start-up steps of every module, in the order of the module list. The modules are named
 * by class, so this base layer needs no compile-time link to the modules above it; a module whose
 * class is not in the app is skipped.
 */
public class ModuleLifecycleConfig {
    private static final String[] MODULE_INITS = {
            "com.brimeto.base.base.BaseModuleInit",
            "com.alreno.playground.theater.TheaterModuleInit"
    };

    private static final ModuleLifecycleConfig instance = new ModuleLifecycleConfig(MODULE_INITS);

    private final List<IModuleInit<Object>> modules = new ArrayList<>();

    @SuppressWarnings("unchecked")
    ModuleLifecycleConfig(String... moduleInits) {
        for (String name : moduleInits) {
            try {
                modules.add((IModuleInit<Object>) Class.forName(name).getDeclaredConstructor().newInstance());
            } catch (ReflectiveOperationException e) {
                KLog.e("module init " + name + " not loaded: " + e);
            }
        }
    }

    public static ModuleLifecycleConfig getInstance() {
        return instance;
    }

    /**
     * First steps, on the main thread.
     */
    public void initModuleAhead(Application application, boolean isDebug) {
        for (IModuleInit<Object> module : modules) {
            module.onInitAhead(application, isDebug);
        }
    }

    /**
     * Called on a worker thread: each module's background step runs here, and its result goes to
     * the module's runMainAfterBackground on the main thread.
     */
    public void initModuleAsWork(Application application, boolean isDebug) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        for (IModuleInit<Object> module : modules) {
            Object data = module.runBackground(application, isDebug);
            mainHandler.post(() -> module.runMainAfterBackground(application, isDebug, data));
        }
    }

    /**
     * Last steps, on the main thread.
     */
    public void initModuleLow(Application application, boolean isDebug) {
        for (IModuleInit<Object> module : modules) {
            module.onInitLow(application, isDebug);
        }
    }
}
