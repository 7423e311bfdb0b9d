package com.brimeto.base.utils;

import com.brimeto.base.BuildConfig;

import me.goldze.mvvmhabit.utils.MMKVUtils;

/**
 * App settings: the channel the app was built for, and the server environment the theater API
 * talks to. A saved environment takes effect when the app starts again.
 */
public class ConfigManager {
    private static final String KEY_APP_ENV = "app_env";

    private static final ConfigManager instance = new ConfigManager();

    public enum EnvironmentType {
        TEST, PRODUCT, PRE
    }

    public static ConfigManager getDefault() {
        return instance;
    }

    public String getAppChannel() {
        return BuildConfig.BUILD_CHANNEL;
    }

    /**
     * The saved environment, or PRODUCT when none was saved.
     */
    public EnvironmentType getAppEnv() {
        String env = MMKVUtils.getInstance().decodeString(KEY_APP_ENV);
        return env == null ? EnvironmentType.PRODUCT : EnvironmentType.valueOf(env);
    }

    public void saveAppEnv(EnvironmentType env) {
        MMKVUtils.getInstance().encode(KEY_APP_ENV, env.name());
    }
}
