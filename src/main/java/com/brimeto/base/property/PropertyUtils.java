package com.brimeto.base.property;

import com.brimeto.base.global.Constants;
import com.brimeto.base.utils.ConfigManager;

/**
 * The environment this process runs against. init() reads it once at start-up, so a newly saved
 * environment applies from the next start.
 */
public class PropertyUtils {
    private static ConfigManager.EnvironmentType environment;

    public static void init() {
        environment = ConfigManager.getDefault().getAppEnv();
    }

    /**
     * Null until init() has run.
     */
    public static ConfigManager.EnvironmentType environmentMap() {
        return environment;
    }

    public static String getApiBaseUrl() {
        return Constants.getTheaterUrl();
    }
}
