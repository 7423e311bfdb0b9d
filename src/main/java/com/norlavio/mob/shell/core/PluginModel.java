package com.norlavio.mob.shell.core;

import com.norlavio.mob.shell.MobileAds;

import dalvik.system.DexClassLoader;

/**
 * The loaded plugin jar. MobileAds.init creates it once the private copy passes its check; until
 * then no plugin class can be had.
 */
public class PluginModel {
    private static volatile PluginModel sInstance;
    private final ClassLoader mClassLoader;

    private PluginModel() {
        mClassLoader = new DexClassLoader(
            MobJarFileUtils.getPrivateFile(MobileAds.getContext()).getAbsolutePath(), null, null,
            PluginModel.class.getClassLoader());
    }

    public static PluginModel getInstance() {
        if (sInstance == null) {
            synchronized (PluginModel.class) {
                if (sInstance == null) {
                    sInstance = new PluginModel();
                }
            }
        }
        return sInstance;
    }

    public ClassLoader getClassLoader() {
        return mClassLoader;
    }

    /**
     * Null while the plugin is not loaded.
     */
    public static Class<?> loadPluginClass(String className) throws ClassNotFoundException {
        if (sInstance == null) {
            return null;
        }
        return sInstance.mClassLoader.loadClass(className);
    }
}
